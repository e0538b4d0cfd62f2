/*
 * Posted by PostRequestWorker to the main thread after a non-2xx response or a level of 34567; it
 * toasts the record's detail on success, otherwise the join-room network-error string.
 */
package selraren.greater.safely.inroom.category.coalescing.blackboard

import kotlin.jvm.internal.Ref
import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.RequestRecord
import unnamed.ResourceUtils
import unnamed.ToastUtil

class PostSuccessToastTask(private val response: Response<*>, private val ref: Ref.ObjectRef<RequestRecord?>) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val context = Strategycentertadvappinfo.getInstance()
        ToastUtil.show(
            context,
            if (response.isSuccessful) {
                // PostRequestWorker sets detail only when the parsed retryCount is nonzero;
                // otherwise the record keeps whatever value it already had, which may be null.
                ref.element?.detail
            } else {
                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            }
        )
    }

}
