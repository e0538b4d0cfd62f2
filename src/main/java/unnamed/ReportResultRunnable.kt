/*
 * Toasts a request's outcome when run: the tag's detail message if the HTTP response succeeded,
 * otherwise the service-error string.
 */
package unnamed

import kotlin.jvm.internal.Ref
import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R

class ReportResultRunnable(private val response: Response<*>, private val tagRef: Ref.ObjectRef<BillingParcelable?>) :
    Runnable {
    override fun run() {
        ToastUtil.show(
            Strategycentertadvappinfo.getInstance(),
            when (response.isSuccessful) {
                true -> tagRef.element?.detail
                false -> ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            }
        )
    }
}
