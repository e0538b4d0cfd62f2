/*
 * A toast task for the main thread. If the HTTP response succeeded it shows the server message
 * stored in the holder's detail; otherwise it shows the generic service net-error string, through
 * the app instance.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ResponseBody
import unnamed.ToastHelper
import unnamed.ValueHolder

internal class ResponseToastRunnableAlt(
    private val response: Response<ResponseBody>,
    private val holder: ValueHolder<BillingParcelable?>
) : Runnable {
    override fun run() {
        ToastHelper.show(
            Strategycentertadvappinfo.instance,
            if (response.isSuccessful) holder.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )
    }
}
