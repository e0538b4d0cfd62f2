/*
 * Runnable that shows the fixed no-network string as a toast through ToastHelper each time it
 * runs.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R

class NoNetToast(billingData: BillingParcelable) : Runnable {

    override fun run() {
        ToastHelper.show(
            Strategycentertadvappinfo.getInstance(),
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}
