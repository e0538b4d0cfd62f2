/*
 * Main-thread runnable that toasts the record's detail message for a successful HTTP response, and
 * the join-room network error string otherwise.
 */
package unnamed

import selraren.greater.safely.MainApplication
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class ShowJoinResultTask(
    private val response: Response<*>,
    private val holder: ValueHolder<BillingParcelable?>
) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.show(
            MainApplication.getInstance(),
            if (response.isSuccessful) holder.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )
    }
}
