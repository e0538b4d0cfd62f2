/*
 * Posted by requestMedalStatus to the main thread; shows the network-error string for a failed
 * HTTP response, otherwise the detail text read from the shared record at run time.
 */
package unnamed

import kotlin.jvm.internal.Ref
import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class MedalStatusToastRunnable(
    private val response: Response<*>,
    private val record: Ref.ObjectRef<RequestRecord?>
) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val app = Strategycentertadvappinfo.getInstance()
        val toastText = if (response.isSuccessful) {
            record.element?.detail
        } else {
            ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        }
        ToastUtil.show(app, toastText)
    }
}
