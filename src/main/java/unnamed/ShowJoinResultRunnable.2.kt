/*
 * When run, shows a toast on the app context. A successful response shows the held
 * BillingParcelable's detail; otherwise it shows the network-error string resource.
 */
package unnamed

import retrofit2.Response
import sak.ipa.rty.R
import selraren.greater.safely.Strategycentertadvappinfo

class ShowJoinResultRunnable(private val response: Response<*>, private val holder: ValueHolder<*>) : Runnable {
    override fun run() {
        ToastHelper.showToast(
            Strategycentertadvappinfo.appContext, if (response.isSuccessful) (holder.value as BillingParcelable?)?.detail else ResourceStrings.getString(
                R.string.iguana_join_room_service_net_error
            )
        )
    }
}
