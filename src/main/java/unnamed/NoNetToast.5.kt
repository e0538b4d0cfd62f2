/*
 * Runnable, posted to the main thread when a request throws, that shows the no-network string as a
 * toast through the Strategycentertadvappinfo instance.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

class NoNetToast(info: BillingParcelable?) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.showToast(
            Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}
