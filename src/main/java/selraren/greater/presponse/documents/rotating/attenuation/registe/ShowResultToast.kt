/*
 * A main-thread Runnable that shows a finished request's outcome. For a 2xx response it shows the
 * server message stored in the tag's detail; otherwise it shows the service-error string.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper
import unnamed.ValueHolder
import okhttp3.ResponseBody

internal class ShowResultToast(
    private val response: Response<ResponseBody>,
    private val holder: ValueHolder<BillingParcelable?>,
) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // detail is set only when the body code is nonzero, so a 2xx reply coded 34567 shows that
        // message; a missing tag yields null text.
        ToastHelper.showToast(
            Strategycentertadvappinfo.getAppContext(), if (response.isSuccessful) holder.value?.detail else ResourceUtils.getString(
            R.string.iguana_join_room_service_net_error))
    }
}
