/*
 * Shows one toast, through the application instance, that reports how a network call ended. A
 * successful response shows the detail of whatever the holder contains at the moment run executes,
 * which can be null when the holder is empty. Any other response shows the join-room network error
 * string.
 */
package selraren.greater.safely.inroom.category.coalescing.blackboard

import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper
import unnamed.ValueHolder

class NetResponseToastRunnable(
    private val response: Response<*>,
    private val holder: ValueHolder<BillingParcelable?>,
) : Runnable {

    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        ToastHelper.show(Strategycentertadvappinfo.getInstance(), if (response.isSuccessful) {
            holder.value?.detail
        } else {
            ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        })
    }
}
