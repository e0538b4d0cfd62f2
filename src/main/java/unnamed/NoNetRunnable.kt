/*
 * Shows the no-network string resource as a toast through the Strategycentertadvappinfo instance
 * when run.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R

class NoNetRunnable(record: BillingParcelable) : Runnable {
    override fun run() {
        ToastUtil.show(
            Strategycentertadvappinfo.getInstance(),
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}
