/*
 * When run, shows a toast with the fixed no-network string, using the context taken from
 * Strategycentertadvappinfo rather than from any view.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper

class ShowNoNetRunnable(private val cr: BillingParcelable) : Runnable {
    override fun run() {
        ToastHelper.show(
            Strategycentertadvappinfo.getContext(),
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}
