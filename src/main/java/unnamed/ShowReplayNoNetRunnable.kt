/*
 * Shows the no-network string as a toast on FloatingScreenManager's current activity; it is posted
 * after a replay join throws.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

class ShowReplayNoNetRunnable(billingParcelable: BillingParcelable) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.showToast(
            FloatingScreenManager.getCurrentActivity(),
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}
