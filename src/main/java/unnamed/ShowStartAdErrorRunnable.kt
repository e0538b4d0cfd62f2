/*
 * Main-thread toast for the start-ad request. A successful HTTP response shows the record's parsed
 * detail, and any other response shows the join-room network error string.
 */
package unnamed

import kotlin.jvm.internal.Ref
import selraren.greater.safely.SakiContext
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class ShowStartAdErrorRunnable(
    private val response: Response<*>,
    private val ref: Ref.ObjectRef<RequestRecord?>
) : Runnable {

    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastUtil.show(SakiContext.getInstance(), if (response.isSuccessful) ref.element?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
    }

}
