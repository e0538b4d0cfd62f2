/*
 * Runnable that shows one toast for a finished request: the record's detail text if the HTTP
 * response succeeded, otherwise the join-room network error string.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex
import okhttp3.ResponseBody

class CollectResponseErrorToast(
    private val response: Response<ResponseBody>,
    private val dj: BillingParcelable?,
) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.show(
            Strategycentertadvappinfo.getInstance(),
            if (response.isSuccessful) {
                // With a null dj, the message passed to ToastHelper.show is null.
                dj?.detail
            } else {
                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            },
        )
    }
}
