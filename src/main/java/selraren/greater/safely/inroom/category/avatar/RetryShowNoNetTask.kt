/*
 * A Runnable that shows the no-network string as a toast, using the context that
 * Strategycentertadvappinfo returns.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper

class RetryShowNoNetTask(tag: BillingParcelable?) : Runnable {

    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.show(
            Strategycentertadvappinfo.getContext(),
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }

}
