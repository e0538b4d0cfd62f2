/*
 * Runnable that, when run, shows the iguana_no_net string as a toast using the application
 * context.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.App
import sak.ipa.rty.R
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper

class ShowAltNoNetTask(record: BillingParcelable) : Runnable {

    override fun run() {
        val context = App.getContext()
        ToastHelper.showToast(context, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
