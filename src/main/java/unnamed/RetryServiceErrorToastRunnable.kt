/*
 * Toasts the holder's detail when the response succeeded at HTTP level, else the service error
 * string; the holder is read at run time, so whatever detail was set before posting is shown.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class RetryServiceErrorToastRunnable(
    private val response: Response<*>,
    private val holder: ValueHolder<BillingParcelable?>
) : Runnable {

    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val message = if (response.isSuccessful)
            holder.value?.detail
        else
            ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        ToastHelper.showToast(Strategycentertadvappinfo.getInstance(), message)
    }
}
