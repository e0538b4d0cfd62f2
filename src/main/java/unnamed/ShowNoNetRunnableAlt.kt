/*
 * LoadTaskWrapperContinuation posts this to the main thread from its catch block, after it has
 * recorded level -1 and the duration on the request tag.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

// Shows the no-network message
class ShowNoNetRunnableAlt(parcelable: BillingParcelable) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        ToastHelper.show(
            Strategycentertadvappinfo.getInstance(),
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}
