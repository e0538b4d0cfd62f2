/*
 * Toasts the reporter's detail message for a successful HTTP response, otherwise the service-error
 * string. It reads the holder's value only when run.
 */
package selraren.greater.safely.inroom.category.avatar

import selraren.greater.safely.Strategycentertadvappinfo

import retrofit2.Response

import sak.ipa.rty.R

import unnamed.BillingParcelable
import unnamed.ResourceUtils
import unnamed.ToastHelper
import unnamed.ValueHolder

class ShowRxRequestResultRunnable(
        private val response: Response<*>,
        private val sync: ValueHolder<BillingParcelable?>)
    : Runnable {
    override fun run() {
        ToastHelper.show(Strategycentertadvappinfo.getInstance(), if(response.isSuccessful) sync.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
    }
}
