/*
 * Runnable that toasts the result of a finished call: on an HTTP success it shows the held
 * record's detail text, and otherwise the join-room service network error string. With no record
 * held, the success message is null.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper
import unnamed.ValueHolder

internal class AltShowSyncResultTask(
    private val response: Response<*>,
    private val holder: ValueHolder<BillingParcelable?>
) : Runnable {
    override fun run() {
        ToastHelper.show(
            Strategycentertadvappinfo.getInstance(),
            if (response.isSuccessful) holder.value?.detail
            else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )
    }
}
