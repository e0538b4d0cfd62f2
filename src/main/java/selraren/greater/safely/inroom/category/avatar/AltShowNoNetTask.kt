/*
 * Runnable that shows the no-network toast using Strategycentertadvappinfo.getInstance() as the
 * context; the record argument is accepted but never read.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper

internal class AltShowNoNetTask(
    @Suppress("UNUSED_PARAMETER") record: BillingParcelable
) : Runnable {
    override fun run() {
        ToastHelper.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
    }
}
