/*
 * Shows a fixed no-network toast, using the application context, when run.
 */
package unnamed

import selraren.greater.safely.App
import sak.ipa.rty.R
import selsavex.SelsaVex

class ShowNoNetRunnable(
    billingParcelable: BillingParcelable
) : Runnable {
    override fun run() { SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.show(App.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
    }
}
