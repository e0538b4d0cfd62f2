/*
 * Runnable that toasts the no-network string, using Strategycentertadvappinfo.getInstance() as the
 * context.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

class RetryNoNetToastRunnable(billing: BillingParcelable) : Runnable {

    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.showToast(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
    }
}
