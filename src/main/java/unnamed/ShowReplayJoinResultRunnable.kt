/*
 * Shows the toast for a finished replay join on FloatingScreenManager's current activity. The
 * message is the service-error string when the HTTP status failed, and otherwise the detail stored
 * in the holder's BillingParcelable, which is null when no tag was attached.
 */
package unnamed

import kotlin.jvm.internal.Ref
import selraren.greater.safely.Strategycentertadvappinfo
import okhttp3.ResponseBody
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class ShowReplayJoinResultRunnable(
    private val response: Response<ResponseBody>,
    private val holder: Ref.ObjectRef<BillingParcelable?>
) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.showToast(
            FloatingScreenManager.getCurrentActivity(),
            if (!response.isSuccessful) {
                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            } else {
                holder.element?.detail
            }
        )
    }
}
