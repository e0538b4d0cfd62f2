/*
 * Shows a toast through the app instance after a FamilyImNumRequest call: the report's detail text
 * for a 2xx response, or a fixed network-error string otherwise. It reads holder when it runs, so
 * it sees the report's final state.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class NetResultToastTask(
    private val response: Response<*>,
    private val holder: ValueHolder<BillingParcelable?>
) : Runnable {

    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val appContext = Strategycentertadvappinfo.getInstance()
        val message =
            if (response.isSuccessful) {
                holder.value?.detail
            } else {
                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            }
        ToastHelper.show(appContext, message)
    }

}
