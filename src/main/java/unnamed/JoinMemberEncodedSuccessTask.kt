/*
 * Main-thread Runnable that shows a join toast: the fixed service-network error when the HTTP
 * response failed, otherwise the detail message stored on the held record, which may be null.
 */
package unnamed

import unnamed.ResourceUtils.getString
import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex
import okhttp3.ResponseBody

internal class JoinMemberEncodedSuccessTask(
    private val response: Response<ResponseBody>,
    private val holder: ValueHolder<JoinMemberRecord?>
) : Runnable {

    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.show(
            Strategycentertadvappinfo.getInstance(),
            if (!response.isSuccessful) getString(R.string.iguana_join_room_service_net_error) else holder.value?.detail
        )
    }
}
