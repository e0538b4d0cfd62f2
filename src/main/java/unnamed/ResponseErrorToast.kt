/*
 * Shows a toast for a failed room VIP info request after masking SelsaVex with 0xe. The record is
 * read through a shared Ref only when run() executes, so a detail written during parsing is
 * visible.
 */
package unnamed

import kotlin.jvm.internal.Ref
import selraren.greater.safely.Strategycentertadvappinfo
import okhttp3.ResponseBody
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class ResponseErrorToast(
    private val response: Response<ResponseBody>,
    private val ref: Ref.ObjectRef<RequestRecord?>,
) : Runnable {
    /** For a caller that holds the record itself rather than a shared reference to it. */
    constructor(response: Response<ResponseBody>, record: RequestRecord?) :
        this(response, Ref.ObjectRef<RequestRecord?>().apply { element = record })

    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastUtil.show(
            Strategycentertadvappinfo.instance,
            if (response.isSuccessful) {
                // For a 2xx response the message is the record's detail, which is null when there
                // is no record.
                ref.element?.detail
            } else {
                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            }
        )
    }
}
