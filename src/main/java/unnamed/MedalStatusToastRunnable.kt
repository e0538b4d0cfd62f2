package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R
import unnamed.ResourceUtils.getString
import okhttp3.ResponseBody
import kotlin.jvm.internal.Ref

/**
 * recordRef.element is read when run() executes, not at construction, so later changes to the
 * record show in the toast.
 */
internal class MedalStatusToastRunnable(
    private val response: Response<ResponseBody>,
    private val recordRef: Ref.ObjectRef<BillingParcelable?>
) : Runnable {
    override fun run() {
        var appContext =
            Strategycentertadvappinfo.getInstance()
        var responseStatus = response
        var message: String? =
            null
        var value = recordRef.element
        // Successful response: server detail, possibly null. Failure: the generic network error.
        message = when {
            responseStatus.isSuccessful -> {
                value?.detail
            }
            else -> {
                getString(R.string.iguana_join_room_service_net_error)
            }
        }
        ToastHelper.show(appContext,  message)
    }
}
