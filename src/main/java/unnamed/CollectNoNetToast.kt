/*
 * Runnable that masks the shared SelsaVex field with 0xe, then shows the iguana_no_net string as a
 * toast using the Strategycentertadvappinfo instance.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex

class CollectNoNetToast(
    dj: BillingParcelable,
) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
    }
}
