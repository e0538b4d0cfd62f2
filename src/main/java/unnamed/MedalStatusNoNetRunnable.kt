/*
 * When run, shows a toast with the no-network string on the Strategycentertadvappinfo instance;
 * loadMedalsType posts it after a failed request.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import unnamed.ResourceUtils.getString

internal class MedalStatusNoNetRunnable(bpa: BillingParcelable) : Runnable {
    override fun run() {
        ToastHelper.show(
            Strategycentertadvappinfo.getInstance(),
            getString(R.string.iguana_no_net)
        )
    }
}
