/*
 * Runnable that toasts an HTTP outcome: the holder's detail text when the response succeeded,
 * otherwise the join-room network error string.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.App
import retrofit2.Response
import sak.ipa.rty.R
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper
import unnamed.ValueHolder
import okhttp3.ResponseBody

class ShowAltSyncResultTask(
    private val response: Response<ResponseBody>,
    private val holder: ValueHolder<out BillingParcelable?>
) : Runnable {

    override fun run() {
        val context = App.getContext()
        val message = if (response.isSuccessful) {
            holder.value?.detail
        } else {
            ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        }
        ToastHelper.showToast(context, message)
    }
}
