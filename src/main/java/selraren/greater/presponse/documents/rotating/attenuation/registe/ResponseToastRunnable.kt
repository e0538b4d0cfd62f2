/*
 * Shows a toast after a request completes. For a successful response it shows the tracker's
 * detail, which ReqGetWorkerCoroutine fills with the server error label. Otherwise it shows the
 * generic service network error string.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import selraren.greater.safely.Strategycentertadvappinfo

import retrofit2.Response

import sak.ipa.rty.R

import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper
import unnamed.ValueHolder

/**
 * 响应提示 Toast 回调（主线程）
 */
internal class ResponseToastRunnable(
    private val response: Response<*>,
    private val holder: ValueHolder<*>,
) : Runnable {

    override fun run() {
        ToastHelper.show(
            Strategycentertadvappinfo.getContext(),
            if (response.isSuccessful)
                (holder.value as BillingParcelable?)?.detail
            else
                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )
    }
}
