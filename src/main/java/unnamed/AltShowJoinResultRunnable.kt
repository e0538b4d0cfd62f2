/*
 * A Runnable that shows a join-room toast. On an HTTP success it shows the record's detail text,
 * and otherwise the join-room service error string. The holder's value is read when run()
 * executes, not when the runnable is built.
 */
package unnamed

import selraren.greater.safely.App
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class AltShowJoinResultRunnable(
    private val response: Response<*>,
    private val holder: ValueHolder<BillingParcelable?>
) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.show(
            App.instance(), if (response.isSuccessful) {
                holder.value?.detail
            } else {
                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            }
        )
    }
}
