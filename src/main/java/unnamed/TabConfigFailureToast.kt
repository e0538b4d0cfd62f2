/*
 * Main-thread runnable that toasts the record's server message for a 2xx response, or the generic
 * service-error string otherwise. With a null record, a 2xx response shows null.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import okhttp3.ResponseBody
import retrofit2.Response
import sak.ipa.rty.R

internal class TabConfigFailureToast(
    private val response: Response<ResponseBody?>,
    private val record: BillingParcelable?,
) : Runnable {
    override fun run() {
        ToastHelper.show(
            Strategycentertadvappinfo.Companion.getAppContext(),
            if (response.isSuccessful) record?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )
    }
}
