/*
 * When run, shows a toast about a join-room request. A successful HTTP response shows the server
 * message stored in the monitor holder; any other response shows the generic join network error
 * string.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper
import unnamed.ValueHolder

class ShowJoinErrorRunnable(
    private val response: Response<*>,
    private val cr: ValueHolder<out BillingParcelable?>
) : Runnable {
    override fun run() {
        val context = Strategycentertadvappinfo.getContext()
        val msg: String? = if (response.isSuccessful) {
            // This is null if the holder is empty or no message was set, and ToastHelper receives
            // it as it is.
            cr.value?.serverMessage
        } else {
            ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        }
        ToastHelper.show(context, msg)
    }
}
