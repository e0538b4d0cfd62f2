/*
 * Main-thread runnable that shows the no-network string; the record passed in does not change the
 * text.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R

internal class ShowNoNetToast(record: BillingParcelable) : Runnable {
    override fun run() {
        ToastHelper.show(
            Strategycentertadvappinfo.Companion.getAppContext(),
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}
