/*
 * A Runnable that shows the fixed no-network string as a toast, using the app instance through
 * ToastHelper.
 */
package unnamed

import selraren.greater.safely.App
import sak.ipa.rty.R
import selsavex.SelsaVex

class AltShowNoNetRunnable(
    record: BillingParcelable
) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.show(App.instance(), ResourceUtils.getString(R.string.iguana_no_net))
    }
}
