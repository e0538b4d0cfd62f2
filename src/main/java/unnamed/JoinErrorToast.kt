/*
 * Runnable that shows a join-room toast. On a successful HTTP response it shows the referenced
 * record's detail text; otherwise it shows the generic network-error string.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import okhttp3.ResponseBody
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex
import kotlin.jvm.internal.Ref.ObjectRef

internal class JoinErrorToast(
    private val response: Response<*>,
    private val recordRef: ObjectRef<RequestRecord?>
) : Runnable {
    /** For callers that hold the record itself rather than a reference to it. */
    constructor(response: Response<*>, record: RequestRecord?) : this(response, ObjectRef<RequestRecord?>().also { it.element = record })

    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val appContext = Strategycentertadvappinfo.getInstance()
        // A 2xx status can still be a failure, and the record's detail then holds the server
        // label.
        val toastText: String? = if (response.isSuccessful) {
            recordRef.element?.detail
        } else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        ToastUtil.show(appContext, toastText)
    }
}
