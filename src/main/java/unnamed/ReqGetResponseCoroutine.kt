/*
 * Performs a blocking GET call through ApiService and converts the reply to an ApiResult. A 2xx
 * body is read as a JSON object from which two known fields are taken: one read as ErrorBody for
 * the error code and message, and one read as untyped data. A non-2xx reply becomes an ApiError
 * carrying the HTTP code. When the request carries a BillingParcelable tag, that tag collects
 * status, error and elapsed time, is passed to AnalyticsReporter, and error toasts are posted to
 * the main thread. Anything thrown is logged and yields code -1.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import unnamed.Logger2.i as logI
import unnamed.ResourceUtils.getString

internal object ReqGetResponseCoroutine {

    suspend operator fun invoke(
        isLogin: Boolean,
        httpsOnly: Boolean,
        params: Map<String, Any?>
    ): ApiResult<*> {
        // Declared outside try so the catch block can still reach the request tag.
        var request: Request? = null
        var holder: BillingParcelable? = null
        return try {
            // With httpsOnly set, JsonBodies wraps the params before sending; otherwise the map is
            // sent as is.
            val body = if (httpsOnly) JsonBodies.wrapParams(params) else params
            val call = ApiClient.apiService().getRequest(body)
            request = call.request()
            holder = request?.tag(BillingParcelable::class.java)?.apply { this.flag = isLogin }

            val response = call.execute()
            val result: ApiResult<*> = if (response.isSuccessful) {
                holder?.code = response.code()
                if (String::class.java.isAssignableFrom(Any::class.java)) {
                    ApiSuccess(response.body()?.string() ?: "")
                } else if (ResponseBody::class.java.isAssignableFrom(Any::class.java)) {
                    ApiSuccess(response.body() as Any)
                } else {
                    // The body is closed after parsing and unknown fields are skipped. errorCode
                    // stays -1 if the error field is absent, so such a reply becomes ApiError(-1,
                    // "").
                    response.body().use {
                        var data: Any? = null
                        var errorCode = -1
                        var errorMsg = ""
                        val jsonReader = gson.newJsonReader(it?.charStream())

                        jsonReader.beginObject()//start read
                        while (jsonReader.hasNext()) {
                            when (jsonReader.nextName()) {
                                StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                    gson.getAdapter(ErrorBody::class.java).read(jsonReader)?.apply {
                                        errorCode = retryCount
                                        errorMsg = label
                                    }
                                }

                                StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                    data = gson.getAdapter(object : TypeToken<Any>() {}).read(jsonReader)
                                }

                                else -> jsonReader.skipValue()
                            }
                        }
                        jsonReader.endObject()//end
                        holder?.level = errorCode
                        // Only an error code of exactly 0 counts as success, and a missing or null
                        // data field yields ApiSuccess wrapping a plain Any().
                        if (errorCode != 0) {
                            holder?.detail = errorMsg
                            ApiError(errorCode, errorMsg)
                        } else {
                            if (data == null) {
                                ApiSuccess(Any())
                            } else {
                                ApiSuccess(data)
                            }
                        }
                    }
                }
            } else {
                val httpException = HttpException(response)
                holder?.code = httpException.code()
                holder?.label = httpException.message()
                ApiError(httpException.code(), getString(R.string.iguana_join_room_service_net_error))
            }
            // Duration is elapsed realtime minus the tag's timestamp, and trackEvent is called
            // even when holder is null.
            holder?.duration = SystemClock.elapsedRealtime() - (holder?.timestamp ?: 0L)
            AnalyticsReporter.trackEvent(holder)
            // A toast runnable is posted when level equals 34567 or when the HTTP status was not
            // 2xx.
            if (holder?.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(AltNetErrorToastRunnable(response, kotlin.jvm.internal.Ref.ObjectRef<RequestRecord?>().also { it.element = holder }))
            }
            result
        } catch (e: Throwable) {
            logI(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            // The tag is read again from request because the failure may have come before holder
            // was assigned.
            val holder2 = request?.tag(BillingParcelable::class.java)
            if (holder2 != null) {
                holder2.label = e.message
                holder2.level = -1
                holder2.duration = SystemClock.elapsedRealtime() - holder2.timestamp
                AnalyticsReporter.trackEvent(holder2)

                MainThread.postToMainThread(AltNoNetToastRunnable(holder2))
            }
            ApiError(-1, getString(R.string.iguana_no_net))
        }
    }
}
