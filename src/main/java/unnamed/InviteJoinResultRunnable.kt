/*
 * Runnable that shows a toast for a finished join call: on a successful HTTP response it shows the
 * detail text held in the record, which may be null, and otherwise the join-room network error
 * string.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import okhttp3.ResponseBody
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class InviteJoinResultRunnable(response: Response<ResponseBody>, record: ValueHolder<BillingParcelable?>) :
    Runnable {
    private val response = response
    private val record = record
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        ToastHelper.show(
            Strategycentertadvappinfo.getInstance(),
            if (response.isSuccessful) record.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )
    }
}
