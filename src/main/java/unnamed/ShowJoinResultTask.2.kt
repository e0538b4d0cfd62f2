/*
 * Runnable that toasts the RequestRecord's resultMessage when the response succeeded, otherwise
 * the join-room network error string.
 */
package unnamed

import kotlin.jvm.internal.Ref
import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R

class ShowJoinResultTask(
    private val response: Response<*>,
    private val ref: Ref.ObjectRef<*>
) : Runnable {
    override fun run() {
        ToastUtil.show(
            Strategycentertadvappinfo.getInstance(),
            if (response.isSuccessful) (ref.element as RequestRecord?)?.resultMessage else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )
    }
}
