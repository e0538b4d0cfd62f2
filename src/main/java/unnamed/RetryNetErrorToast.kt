/*
 * Runnable that shows a toast when run. For a successful HTTP response it shows the detail text
 * stored in the holder's record; otherwise it shows the fixed network-error string.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R

class RetryNetErrorToast(
    private val response: Response<*>,
    private val holder: ValueHolder<BillingParcelable?>
) : Runnable {

    override fun run() {
        ToastHelper.show(
            Strategycentertadvappinfo.getInstance(),
            if (response.isSuccessful) holder.value?.detail else
                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )
    }

}
