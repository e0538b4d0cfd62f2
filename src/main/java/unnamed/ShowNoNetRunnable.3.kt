/*
 * When run, shows the no-network string resource as a toast on the app context.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R

class ShowNoNetRunnable(record: BillingParcelable) : Runnable {
    override fun run() {
        ToastHelper.showToast(Strategycentertadvappinfo.appContext, ResourceStrings.getString(R.string.iguana_no_net))
    }
}
