/*
 * Shows the no-network toast with the context from Strategycentertadvappinfo.getContext().
 * ReqGetWorkerCoroutine posts it to the main thread when a request throws.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import selraren.greater.safely.Strategycentertadvappinfo

import sak.ipa.rty.R

import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper

/**
 * 无网络 Toast 回调（主线程）
 */
internal class NoNetToastRunnable(tracker: BillingParcelable) : Runnable {

    override fun run() {
        ToastHelper.show(Strategycentertadvappinfo.getContext(), ResourceUtils.getString(R.string.iguana_no_net))
    }
}
