package unnamed

import selraren.greater.safely.MainApplication
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * Posted to the main thread when a request throws; shows the generic no-network message. The
 * record is not read here.
 */
internal class NoNetToastRunnable(private val record: BillingParcelable) : Runnable {
    override fun run() {
        // Keeps only bits 1 to 3 of SelsaVex.SelsaVex, e.g. 0x1F becomes 0xE.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.show(
            MainApplication.getContext(),
            ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}
