package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import okhttp3.ResponseBody
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * Shows the result toast for a finished request.
 */
internal class JoinErrorToast(
    private val response: Response<ResponseBody>,
    private val recordRef: ObjectRef<RequestRecord?>
) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val strategycentertadvappinfo = Strategycentertadvappinfo.getInstance()
        // On HTTP success the stored detail (the server label) is shown, possibly null. Otherwise
        // a generic network error is shown.
        val s: String? = if (response.isSuccessful) {
            recordRef.element?.detail
        } else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        ToastUtil.show(strategycentertadvappinfo, s)
    }
}
