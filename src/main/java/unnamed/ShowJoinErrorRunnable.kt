/*
 * Main-thread toast posted after a report: a 2xx reply shows the detail stored in the shared
 * record, and an HTTP error shows the generic join-room network error text.
 */
package unnamed

import kotlin.jvm.internal.Ref
import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

internal class ShowJoinErrorRunnable(
    private val response: Response<*>,
    private val recordRef: Ref.ObjectRef<RequestRecord>
) : Runnable {

    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val context = Strategycentertadvappinfo.getInstance()
        val message = if (response.isSuccessful) {
            // Read when the runnable runs, so it reflects the detail set during parsing; it is
            // null if no record was tagged.
            recordRef.element?.detail
        } else {
            ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        }
        ToastUtil.show(context, message)
    }

}
