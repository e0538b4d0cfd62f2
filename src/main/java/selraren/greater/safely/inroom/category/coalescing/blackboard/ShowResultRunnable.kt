/*
 * Shows a toast on the main thread after a medal request: for a successful HTTP response it shows
 * the detail stored in the holder, otherwise the generic join-room service error string.
 */
package selraren.greater.safely.inroom.category.coalescing.blackboard

import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper
import unnamed.ValueHolder
import okhttp3.ResponseBody

class ShowResultRunnable(
    private val response: Response<ResponseBody>,
    private val dj: ValueHolder<BillingParcelable?>
) : Runnable {
    override fun run() {
        ToastHelper.show(
            Strategycentertadvappinfo.getInstance(),
            if (response.isSuccessful) dj.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )
    }
}
