/*
 * Turns every outcome of a wrapped Retrofit call except cancellation into a successful response,
 * so failures and HTTP errors reach the caller as error bodies through onResponse and never
 * through onFailure. The body type follows the raw type of the DelayedCall's wrapperType:
 * ApiResponse when it matches, ApiError otherwise. After the caller is answered, a
 * BillingParcelable tagged on the request, if any, is filled with the outcome and elapsed time and
 * sent to AnalyticsReporter. A toast may then be posted to the main thread.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import unnamed.MainThread.postToMainThread
import unnamed.ResourceUtils.getString
import selsavex.SelsaVex

class DelayedCallback(
    private val delayedCall: DelayedCall,
    private val callback: Callback<Any?>
) : Callback<Any?> {

    override fun onFailure(call: Call<Any?>, t: Throwable) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        // A canceled call stops here, so the caller's callback gets neither onResponse nor
        // onFailure and nothing is tracked.
        if (call.isCanceled) {
            return
        }

        val wrapperType = delayedCall.wrapperType
        // Code -1 marks a transport failure, while an HTTP error in onResponse carries its status
        // code instead.
        val errorBody = if (TypeToken.get(wrapperType).rawType == ApiResponse::class.java) {
            ApiResponse<Nothing>(
                -1,
                getString(R.string.iguana_no_net)
            )
        } else {
            ApiError(
                -1,
                getString(R.string.iguana_no_net),
            )
        }

        callback.onResponse(
            delayedCall,
            Response.success(errorBody)
        )

        // Elapsed time is measured on the elapsedRealtime clock, so the tag's timestamp must come
        // from that same clock.
        delayedCall.request().tag(BillingParcelable::class.java)?.let {
            it.label = t.message
            it.level = -1
            it.duration = SystemClock.elapsedRealtime() - it.timestamp

            AnalyticsReporter.trackEvent(it)
            postToMainThread { showNoNetwork(it) }
        }
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Built for every response, including successful ones, only so that its status code and
        // message can be read for the tracking record.
        val ex = HttpException(response)
        val dnsInfo = ValueHolder<BillingParcelable?>()
        dnsInfo.value = delayedCall.request().tag(BillingParcelable::class.java)

        if (response.isSuccessful) {
            val body = response.body()
            // Only ApiResponse and ApiError bodies update the record's level and detail; any other
            // body leaves them unchanged.
            when (body) {
                is ApiResponse<*> -> {
                    dnsInfo.value?.level = body.statusCode
                    dnsInfo.value?.detail = body.errorMessage
                }

                is ApiError -> {
                    dnsInfo.value?.level = body.code
                    dnsInfo.value?.detail = body.message
                }
            }
            callback.onResponse(delayedCall, response)
        } else {

            // An HTTP 500, for example, becomes an error body with code 500 that is delivered as a
            // success, so the caller never sees the raw error response.
            val wrapperType = delayedCall.wrapperType
            val errorBody =
                if (TypeToken.get(wrapperType).rawType == ApiResponse::class.java) {
                    ApiResponse<Nothing>(
                        ex.code(),
                        getString(R.string.iguana_join_room_service_net_error)
                    )
                } else {
                    ApiError(
                        ex.code(),
                        getString(R.string.iguana_join_room_service_net_error)
                    )
                }
            callback.onResponse(
                delayedCall,
                Response.success(errorBody)
            )
        }

        dnsInfo.value?.code = ex.code()
        dnsInfo.value?.label = ex.message()
        dnsInfo.value?.duration = SystemClock.elapsedRealtime() - (dnsInfo.value?.timestamp ?: 0L)
        AnalyticsReporter.trackEvent(dnsInfo.value)

        // A toast appears for every HTTP error, and for a successful response whose recorded level
        // is 34567; a success with no tag has a null level, so no toast appears.
        if (dnsInfo.value?.level == 34567 || !response.isSuccessful) {
            postToMainThread { showResponseError(response, dnsInfo) }
        }
    }

    companion object {
        private fun showNoNetwork(record: BillingParcelable) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            ToastHelper.show(
                Strategycentertadvappinfo.getInstance(),
                getString(R.string.iguana_no_net)
            )
        }

        @JvmStatic
        fun showResponseError(
            response: Response<Any?>,
            dnsInfo: ValueHolder<BillingParcelable?>
        ) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

            // A successful response shows the detail copied from its body, which may be null; an
            // error response shows the fixed service-error string.
            val text = if (response.isSuccessful) {
                dnsInfo.value?.detail
            } else {
                getString(R.string.iguana_join_room_service_net_error)
            }
            ToastHelper.show(Strategycentertadvappinfo.getInstance(), text)
        }
    }
}
