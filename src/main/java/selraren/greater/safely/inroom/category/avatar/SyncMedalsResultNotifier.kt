/*
 * Main-thread runnable that toasts the tag's saved detail when the HTTP response succeeded, and
 * the join-room network error text otherwise. It reads the holder only when run, so it sees the
 * tag as last updated.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Response
import sak.ipa.rty.R
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ResponseBody
import unnamed.ToastHelper
import unnamed.ValueHolder

class SyncMedalsResultNotifier(
    private val response: Response<ResponseBody>,
    private val observerRequestHolder: ValueHolder<BillingParcelable?>
) : Runnable {
    override fun run() {
        ToastHelper.show(
            Strategycentertadvappinfo.getInstance(), if (response.isSuccessful) {
                observerRequestHolder.value?.detail
            } else {
                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            }
        )
    }
}
