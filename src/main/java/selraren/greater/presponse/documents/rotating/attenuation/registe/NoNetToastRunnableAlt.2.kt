/*
 * Posted to the main thread after a request throws, it shows the no-net string as a toast through
 * the app instance and ignores its record.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper

internal class NoNetToastRunnableAlt(record: BillingParcelable) : Runnable {
    override fun run() {
        ToastHelper.show(Strategycentertadvappinfo.instance, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
