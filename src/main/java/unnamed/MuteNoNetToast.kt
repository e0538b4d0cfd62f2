/*
 * Runnable for the main thread that shows the no-network string as a toast, passing
 * Strategycentertadvappinfo.getInstance() first.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R

internal class MuteNoNetToast(record: RequestRecord?) : Runnable {
    override fun run() {
        ToastHelper.showToast(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net));
    }
}
