/*
 * A Runnable that ExecuteRequestCoroutine posts through MainThread.postToMainThread after a
 * request throws. It shows the no-network string as a toast with the application context.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper

internal class ShowNoNetToast(record: BillingParcelable?) : Runnable {
    override fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        ToastHelper.showToast(Strategycentertadvappinfo.getAppContext(), ResourceUtils.getString(R.string.iguana_no_net))
    }
}
