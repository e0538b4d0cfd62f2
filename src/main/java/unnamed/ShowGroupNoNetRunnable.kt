/*
 * Runnable for the main thread that shows the no-network string through ToastHelper, using the
 * application instance as context.
 */
package unnamed

import selraren.greater.safely.MainApplication
import sak.ipa.rty.R
import selsavex.SelsaVex

class ShowGroupNoNetRunnable(stats: BillingParcelable) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val instance = MainApplication.getInstance()
        ToastHelper.showMessage(instance, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
