/*
 * Runnable that shows the no-network message as a toast through ToastHelper, reading nothing from
 * the billing argument.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

class InviteNoNetRunnable(billing : BillingParcelable) : Runnable {

    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        ToastHelper.show(
            Strategycentertadvappinfo.getInstance(),
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}
