/*
 * heartbeatRequest posts this when the server status is 34567 or the HTTP call fails. On success
 * it reads detail from the holder, which heartbeatRequest sets only for a nonzero status, so the
 * text can be null.
 */
package unnamed

import selraren.greater.safely.MainApplication
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * Shows the server's message, or a network-error message when the request failed.
 */
class ShowJoinResultRunnable(
    private val response: Response<*>,
    private val statsHolder: ValueHolder<BillingParcelable?>,
) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val instance = MainApplication.getInstance()
        val message = if (response.isSuccessful) statsHolder.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        ToastHelper.showMessage(instance, message)
    }
}
