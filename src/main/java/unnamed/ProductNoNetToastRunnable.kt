/*
 * BuyProductPostCoroutine posts this to the main thread when its request throws, and it shows the
 * no-network string as a toast.
 */
package unnamed

import selraren.greater.safely.MainApplication
import sak.ipa.rty.R
import selsavex.SelsaVex

internal class ProductNoNetToastRunnable(private val record: BillingParcelable) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.show(
            MainApplication.getContext(),
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}
