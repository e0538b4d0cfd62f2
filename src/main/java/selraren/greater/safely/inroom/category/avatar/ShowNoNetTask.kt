/*
 * Runnable that toasts iguana_no_net with the app context; syncGuardianRequest posts it to the
 * main thread after a throwable.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.App
import sak.ipa.rty.R
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper

class ShowNoNetTask(record: BillingParcelable) : Runnable {

    override fun run() {
        val context = App.getContext()
        ToastHelper.showToast(context, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
