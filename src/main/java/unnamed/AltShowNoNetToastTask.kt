/*
 * Runnable that shows the iguana_no_net string as a toast, using the application instance as
 * context.
 */
package unnamed

import selraren.greater.safely.MainApplication
import sak.ipa.rty.R

class AltShowNoNetToastTask(record: RequestRecord) : Runnable {
    override fun run() {
        ToastHelper.show(MainApplication.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
    }
}
