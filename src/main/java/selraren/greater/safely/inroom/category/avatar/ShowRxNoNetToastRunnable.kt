/*
 * When run, shows the no-network toast using the application instance as context; it must run on
 * the main thread.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.Strategycentertadvappinfo

import sak.ipa.rty.R

import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper

class ShowRxNoNetToastRunnable(reporter: BillingParcelable) : Runnable {
    override fun run() {
        ToastHelper.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
    }
}
