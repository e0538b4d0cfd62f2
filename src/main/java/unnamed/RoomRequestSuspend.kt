/*
 * Posts room request parameters as a JSON body on the IO dispatcher and turns the HTTP outcome
 * into an ApiResult. A successful response body is streamed through Gson: one named field supplies
 * a numeric code and a message, another an arbitrary payload, and every other field is skipped. A
 * BillingParcelable tagged on the OkHttp request, when present, collects the flag, codes, message,
 * level and duration, is passed to AnalyticsReporter, and feeds toasts posted to the main thread.
 * Exceptions become ApiError(-1) with the no-network string; only a CancellationException reaching
 * the outer catch is rethrown.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * The receiver is not referenced in the body; the result is whatever the try or catch branch
 * yields, and callers test it with is ApiResult.ApiSuccess.
 */
suspend inline fun SignedApiClient.roomRequest(
    flag: Boolean,
    params: Map<String, Any?>
) = supervisorScope {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    try {
        withContext(Dispatchers.IO) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            var request: Request? = null
            try {
                val call = ApiClient.getService().post(JsonBodies.fromMap(params))
                request = call.request()
                // The holder lets the nullable record read from the request's tag be updated
                // across the branches and handed to ShowJoinResultTask; each write is skipped when
                // no record was tagged.
                val holder = ValueHolder<BillingParcelable?>()
                holder.value = request?.tag(BillingParcelable::class.java)
                holder.value?.flag = flag
                val response = call.execute()
                // A non-2xx status yields ApiError with the HTTP status and the join-room network
                // error string, without reading the body.
                val result = if (!response.isSuccessful) {
                    val exception = HttpException(response)
                    holder.value?.let {
                        it.code = exception.code()
                        it.label = exception.message()
                    }
                    ApiResult.ApiError(exception.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                } else {
                    holder.value?.code = response.code()
                    var detail = ""
                    if (String::class.java.isAssignableFrom(Any::class.java)) {
                        ApiResult.ApiSuccess(response.body()?.string() ?: detail)
                    } else if (ResponseBody::class.java.isAssignableFrom(Any::class.java)) {
                        ApiResult.ApiSuccess(response.body() as Any)
                    } else {
                        // use closes the body after parsing, even when reading throws; retryCount
                        // starts at -1, so a body lacking the code field, or with a null value
                        // there, becomes ApiError(-1, "").
                        response.body().use { pg ->
                            var retryCount: Int = -1
                            var summary: Any? = null
                            val reader = GsonUtils.getGson().newJsonReader(pg?.charStream())
                            reader.beginObject()
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    // This field is read with the DelayConfig2 adapter; its
                                    // retryCount and label become the result code and message.
                                    StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                        val field = GsonUtils.getGson().getAdapter(DelayConfig2::class.java)
                                        val item = field.read(reader)
                                        if (item != null) {
                                            retryCount = item.retryCount
                                            detail = item.label
                                        }
                                    }

                                    // Read as an untyped value through ObjectTypeToken and
                                    // returned as the success payload.
                                    StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                        val field = GsonUtils.getGson().getAdapter(ObjectTypeToken())
                                        summary = field.read(reader)
                                    }

                                    else -> {
                                        reader.skipValue()
                                    }
                                }
                            }
                            reader.endObject()
                            // level stores the body code even when it is 0, so the tracked record
                            // shows what the server returned.
                            holder.value?.level = retryCount
                            // A non-zero code in the response body marks a failed request
                            if (retryCount != 0) {
                                holder.value?.detail = detail
                                ApiResult.ApiError(retryCount, detail)
                            } else {
                                // A zero code with no payload field still succeeds, with a bare
                                // Any() as its payload.
                                summary?.let {
                                    ApiResult.ApiSuccess(it)
                                } ?: ApiResult.ApiSuccess(Any())
                            }
                        }
                    }
                }
                // Duration runs from the record's own timestamp, so timestamp 1000 at now 1250
                // gives 250 ms.
                holder.value?.duration = SystemClock.elapsedRealtime().minus(holder.value?.timestamp ?: 0L)
                AnalyticsReporter.trackEvent(holder.value)
                // A toast follows when the HTTP status failed or the body code equals 34567; in
                // the second case it shows the body message stored in detail.
                if (holder.value?.level == 34567 || !response.isSuccessful) {
                    MainThread.postToMainThread(ShowJoinResultTask(response, holder))
                }
                result
            } catch (e: Throwable) {
                Logger2.logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                val record = request?.tag(BillingParcelable::class.java)
                record?.label = e.message
                record?.level = -1
                record?.let {
                    it.duration = SystemClock.elapsedRealtime().minus(record.timestamp)
                    AnalyticsReporter.trackEvent(record)
                    MainThread.postToMainThread(ShowNoNetTask(record))
                }
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    } catch (e: Throwable) {
        // Cancellation must be rethrown so the coroutine actually stops; any other error escaping
        // withContext becomes the same no-network ApiError.
        if (e is CancellationException) throw e
        Logger2.logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
