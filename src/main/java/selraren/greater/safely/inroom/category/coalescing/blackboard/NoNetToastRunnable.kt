/*
 * Runnable that shows the localized no-network message as a toast through the application instance
 * each time it runs.
 */
package selraren.greater.safely.inroom.category.coalescing.blackboard

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper

class NoNetToastRunnable(dj: BillingParcelable?) : Runnable {

    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        ToastHelper.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
    }
}
