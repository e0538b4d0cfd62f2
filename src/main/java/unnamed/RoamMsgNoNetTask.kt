/*
 * Runnable queued by RoamMsgRequest when the call throws; running it toasts the fixed no-network
 * string through the app instance.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

class RoamMsgNoNetTask(report: BillingParcelable) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.show(
            Strategycentertadvappinfo.getInstance(),
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}
