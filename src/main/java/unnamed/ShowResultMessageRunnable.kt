/*
 * Main-thread toast for a finished request. A 2xx response shows the record's detail, and any
 * other status shows the service error string.
 */
package unnamed

import selraren.greater.safely.MainApplication
import okhttp3.ResponseBody
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

internal class ShowResultMessageRunnable(
    private val response: Response<ResponseBody>,
    private val record: ValueHolder<BillingParcelable?>
) : Runnable {

    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.show(
            MainApplication.getContext(),
            if (response.isSuccessful){
                 // parseJson fills detail with the server's message when the error code is
                 // non-zero.
                 record.value?.detail
            }else{
                 ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            }
        )
    }
}
