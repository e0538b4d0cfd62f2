/*
 * Shows the no-network toast, using Strategycentertadvappinfo.getInstance() as the context. It is
 * posted to the main thread when the medal request throws.
 */
package selraren.greater.safely.inroom.category.coalescing.blackboard

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper

class ShowNoNetRunnable(dj: BillingParcelable?) : Runnable {
    override fun run() {
        ToastHelper.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
    }
}
