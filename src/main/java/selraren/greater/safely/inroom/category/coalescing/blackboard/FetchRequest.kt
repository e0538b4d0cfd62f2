/*
 * Sends one blocking POST through ApiClient and turns the outcome into an ApiResult of
 * HeartbeatRecord. fetch moves the work to Dispatchers.IO and runs FetchRequestBody.
 * FetchRequestBody builds the call and fills the BillingParcelable tag attached to the request
 * with the flag, codes, messages and elapsed time. It then reports the tag through
 * AnalyticsReporter and posts a runnable to the main thread on failures. In fetch, any throwable
 * other than cancellation becomes ApiError(-1) with the no-network string.
 */
package selraren.greater.safely.inroom.category.coalescing.blackboard

import android.os.SystemClock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import sak.ipa.rty.R
import unnamed.AnalyticsReporter
import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.BillingParcelable
import unnamed.DelayConfig2
import unnamed.GsonUtils
import unnamed.HeartbeatRecord
import unnamed.JsonBodies
import unnamed.Logger2
import unnamed.MainThread
import unnamed.Request
import unnamed.ResourceUtils
import okhttp3.ResponseBody
import unnamed.StringResolver
import unnamed.ValueHolder
import selraren.greater.safely.inroom.category.avatar.ShowRequestResultRunnable

class FetchRequest(
        private val flag: Boolean,
        private val useJson: Boolean,
        private val params: Map<String, Any?>
) {
    suspend fun fetch(): ApiResult<HeartbeatRecord> {
        return try {
            withContext(Dispatchers.IO) {
                FetchRequestBody(flag, useJson, params)()
            }
        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine stops; without this, a cancelled fetch
            // would return a no-network error instead.
            if (t is CancellationException) throw t
            Logger2.error(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    class FetchRequestBody(
            private val flag: Boolean,
            private val useJson: Boolean,
            private val params: Map<String, Any?>
    ) {
        suspend operator fun invoke(): ApiResult<HeartbeatRecord> {
            var request: Request? = null
            val billingParcelable: ValueHolder<BillingParcelable?> = ValueHolder()
            try {
                // With useJson the map is encoded by JsonBodies; otherwise the map itself is the
                // request body.
                val call = ApiClient.getService().post(if (useJson) JsonBodies.encode(params) else params)
                request = call.request()
                // Every later write to the tag goes through a null-safe call, so a request without
                // a BillingParcelable tag still gives a result, just with no metrics recorded.
                billingParcelable.value = request?.tag(BillingParcelable::class.java)
                billingParcelable.value?.bool1 = flag
                // execute blocks the thread, which is why fetch wraps this in Dispatchers.IO.
                val response = call.execute()
                // For a non-2xx reply, the HTTP status goes to count1 and into the ApiError code.
                // For example, a 503 gives ApiError(503, join-room network error string).
                val result = if (!response.isSuccessful) {
                    val httpException = HttpException(response)
                    billingParcelable.value?.count1 = httpException.code()
                    billingParcelable.value?.detail = httpException.message()
                    ApiResult.ApiError(httpException.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                } else {
                    billingParcelable.value?.count1 = response.code()
                    // Only one of these three branches applies, decided by the class of
                    // HeartbeatRecord. The text branch uses an empty string when there is no body.
                    if (String::class.java.isAssignableFrom(HeartbeatRecord::class.java)) {
                        ApiResult.ApiSuccess((response.body()?.string() ?: "") as HeartbeatRecord)
                    } else if (ResponseBody::class.java.isAssignableFrom(HeartbeatRecord::class.java)) {
                        ApiResult.ApiSuccess((response.body()
                                ?: throw NullPointerException("null cannot be cast to non-null type selraren.greater.safely.relationchainsvr.Modloginrsp")) as HeartbeatRecord)
                    } else {
                        // use closes the body after parsing. The envelope is read field by field:
                        // one field gives code and msg through DelayConfig2, another gives data,
                        // and any other field is skipped.
                        response.body().use { body ->
                            val jsonReader = GsonUtils.getGson().newJsonReader(body?.charStream())
                            // These defaults remain if the status field is absent, so such a reply
                            // becomes ApiError(-1, "").
                            var code = -1
                            var msg = ""
                            var data: HeartbeatRecord? = null
                            jsonReader.beginObject()
                            while (jsonReader.hasNext()) {
                                when (jsonReader.nextName()) {
                                    StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                        GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(jsonReader)?.let {
                                            code = it.retryCount
                                            msg = it.label
                                        }
                                    }

                                    StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                        data = GsonUtils.getGson().getAdapter(GetResultTypeToken())
                                                .read(jsonReader) as HeartbeatRecord?
                                    }

                                    else -> {
                                        jsonReader.skipValue()
                                    }
                                }
                            }
                            jsonReader.endObject()
                            billingParcelable.value?.count2 = code
                            // A nonzero code is a server-side failure even on HTTP 200. For
                            // example, code 7 with msg "busy" gives ApiError(7, "busy").
                            if (code != 0) {
                                billingParcelable.value?.serverMessage = msg
                                ApiResult.ApiError(code, msg)
                            } else {
                                // If code is 0 but no data field came back, an instance is created
                                // reflectively through the no-argument constructor.
                                ApiResult.ApiSuccess(data ?: HeartbeatRecord::class.java.newInstance())
                            }
                        }
                    }
                }
                billingParcelable.value?.run {
                    // Elapsed time is measured from the timestamp already stored on the tag.
                    duration = SystemClock.elapsedRealtime() - timestamp
                }
                AnalyticsReporter.trackEvent(billingParcelable.value)
                // The result runnable is posted when HTTP failed or when the envelope code equals
                // 34567.
                if (billingParcelable.value?.count2 == 34567 || !response.isSuccessful) {
                    MainThread.postToMainThread(ShowRequestResultRunnable(response, billingParcelable))
                }
                return result
            } catch (t: Throwable) {
                Logger2.error(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
                // The tag is read again from the request here. If the failure happened before
                // request was assigned, nothing is reported.
                request?.tag(BillingParcelable::class.java)?.run {
                    detail = t.message
                    count2 = -1
                    duration = SystemClock.elapsedRealtime() - timestamp
                    AnalyticsReporter.trackEvent(this)
                    MainThread.postToMainThread(GetNoNetToastTask(this))
                }
                return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }

    }
}
