/*
 * Main-thread runnable that shows the localized no-network message as a toast, whatever record it
 * was built with.
 */
package unnamed

import selraren.greater.safely.MainApplication
import sak.ipa.rty.R
import selsavex.SelsaVex

class ShowNoNetTask(record: BillingParcelable?) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.show(
            MainApplication.getInstance(),
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}
