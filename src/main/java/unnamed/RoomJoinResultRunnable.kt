/*
 * SwitchPosRoomCall posts this runnable to the main thread when the HTTP status fails or the
 * parsed level is 34567. It then toasts the record's detail on success, and otherwise the
 * join-room network error.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import okhttp3.ResponseBody
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class RoomJoinResultRunnable(
    response: Response<ResponseBody>,
    record: ValueHolder<BillingParcelable?>
) : Runnable {
    private val response = response
    private val record = record
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        ToastHelper.show(
            Strategycentertadvappinfo.getInstance(), if (response.isSuccessful)
                record.value?.detail
            else
                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )
    }
}
