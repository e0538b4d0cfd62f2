/*
 * A Runnable that, when run, keeps only the 0xE bits of SelsaVex.SelsaVex and then shows the
 * no-network string on Strategycentertadvappinfo.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

// Shows the no-network message
class ShowNoNetRunnable(parcelable: BillingParcelable) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        ToastHelper.show(
            Strategycentertadvappinfo.getInstance(),
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}
