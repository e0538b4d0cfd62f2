/*
 * Shows a toast on run: the server's detail text when the HTTP call succeeded, otherwise a fixed
 * network-error message.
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
    override fun run() { SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // If the holder has no tag or the tag has no detail, a null message is passed to the
        // toast.
        val msg = if (response.isSuccessful) holder.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        ToastHelper.show(App.getInstance(), msg)
    }
}
