package selraren.greater.safely.inroom.category.avatar

import retrofit2.Response
import sak.ipa.rty.R
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper

/**
 * Posted after a vehicle sync reply: a failed HTTP answer shows the service error, an answer
 * with a business error shows the detail its tag recorded.
 */
class DeactivateEventTypeReuestTask(
    private val response: Response<*>,
    private val track: BillingParcelable?
) : Runnable {
    override fun run() {
        ToastHelper.show(
            Strategycentertadvappinfo.getInstance(),
            if (response.isSuccessful) track?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )
    }
}
