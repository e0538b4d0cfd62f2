/*
 * Runnable posted to the main thread after the sync call throws; it shows the no-network toast
 * using the Strategycentertadvappinfo instance.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper

class SyncMedalsFailureNotifier(observerRecord: BillingParcelable) : Runnable {
    override fun run() {
        ToastHelper.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
    }
}
