/*
 * LoadTaskWrapperContinuation posts this runnable to the main thread. For example, when level
 * 34567 arrives with HTTP 200, it shows the server's detail text. When an HTTP call fails, it
 * shows the service error string.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import okhttp3.ResponseBody
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

// Shows the server message on success, otherwise the service error text
class ReportResponseRunnableAlt(
    private val response: Response<ResponseBody>,
    private val holder: ValueHolder<BillingParcelable?>
) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        ToastHelper.show(
            Strategycentertadvappinfo.getInstance(),
            if (response.isSuccessful) holder.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )
    }
}
