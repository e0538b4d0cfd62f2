/*
 * Main-thread Runnable that shows a toast after a request: the server detail on success, otherwise
 * the service-error text.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import okhttp3.ResponseBody
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class AltShowResponseToastTask(
    private val response: Response<ResponseBody>, private val holder: ValueHolder<BillingParcelable?>
) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val context = Strategycentertadvappinfo.getInstance()
        // On a 2xx response the text is the detail set during parsing, which may be null.
        val text = if (response.isSuccessful) holder.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        ToastHelper.showToast(context, text)
    }
}
