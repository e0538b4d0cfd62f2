/*
 * Sends the join-room call synchronously and maps the reply to an ApiResult<RoomState>. The body
 * is either the raw map or a JSON-wrapped one. The BillingParcelable tag of the built request is
 * filled with flag, HTTP code, envelope code, message and duration, then passed to
 * AnalyticsReporter. A toast runnable is posted to the main thread on HTTP failure, on envelope
 * code 34567 and on a thrown error. Every Throwable ends as ApiError(-1) with the no-network
 * string.
 */
package unnamed

import android.os.SystemClock
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess

suspend fun joinRoomPostRequest(
    flag: Boolean,
    isJson: Boolean,
    params: Map<String, @JvmSuppressWildcards Any>
): ApiResult<RoomState> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    // Declared outside the try so the catch can still reach the request's tag after execute() or
    // parsing throws. It stays null if building the call failed.
    var request: Request? = null
    try {
        val apiInstance = ApiClient.api()
        // The params are wrapped only when asked for
        val body = when(isJson) {
            true -> JsonBodies.wrap(params)
            false -> params
        }
        val call = apiInstance.joinRoom(body)
        request = call.request()
        // The holder is handed to ShowJoinResultRunnable, which reads it later on the main thread.
        // A request without a tag leaves value null, so every rec.value?. write below does
        // nothing.
        val rec = ValueHolder<BillingParcelable?>()
        rec.value = request?.tag(BillingParcelable::class.java)
        rec.value?.flag = flag
        // This blocks the calling thread, and I/O failures thrown here go straight to the catch.
        val response = call.execute()
        val result = when (response.isSuccessful) {
            true -> {
                rec.value?.code = response.code()
                when {
                    // Taken only when RoomState is String or a subtype: the raw text, or "" for a
                    // null body, is the result.
                    String::class.java.isAssignableFrom(RoomState::class.java) -> {
                        ApiSuccess((response.body()?.string() ?: "") as RoomState)
                    }

                    // Taken only when RoomState is a ResponseBody type: the body is returned
                    // unread and is not closed here.
                    ResponseBody::class.java.isAssignableFrom(RoomState::class.java) -> {
                        ApiSuccess(response.body() as RoomState)
                    }

                    else -> {
                        // use closes the body when the block ends, including when parsing throws.
                        response.body().use { rb ->
                            val reader = GsonUtils.getGson().newJsonReader(rb?.charStream())
                            reader.beginObject()
                            var result: RoomState? = null
                            // Starts at -1, so an envelope without the error object yields
                            // ApiError(-1, "") rather than success. Only an explicit code of 0
                            // succeeds.
                            var code = -1
                            var msg = ""
                            // Read the envelope field by field, skipping unknown keys
                            while (reader.hasNext()) {
                                val nextName = reader.nextName()
                                when(nextName) {
                                    // For the error object, DelayConfig2.retryCount becomes the
                                    // envelope code and its label becomes the message. A null read
                                    // leaves the defaults.
                                    StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                        GsonUtils.getGson()
                                            .getAdapter(DelayConfig2::class.java)
                                            .read(reader)
                                            ?.let {
                                                code = it.retryCount
                                                msg = it.label
                                            }
                                    }

                                    // The payload is read through ResultTypeToken, and a repeated
                                    // key overwrites the earlier value.
                                    StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                        result = GsonUtils.getGson()
                                            .getAdapter(ResultTypeToken())
                                            .read(reader)
                                    }

                                    else -> {
                                        reader.skipValue()
                                    }
                                }
                            }
                            reader.endObject()
                            // The level records the envelope code: for example 0 on success, 34567
                            // for the toast case, or -1 when the error object was absent.
                            rec.value?.level = code
                            when {
                                code != 0 -> {
                                    // detail is set only for non-zero codes. It is what the toast
                                    // shows for a 2xx response, so code 34567 with msg "x" toasts
                                    // "x".
                                    rec.value?.detail = msg
                                    ApiError(code, msg)
                                }

                                result == null -> {
                                    // Code 0 without a payload still succeeds, with a RoomState
                                    // built by reflection. That needs an accessible no-argument
                                    // constructor; otherwise newInstance throws into the catch.
                                    ApiSuccess(RoomState::class.java.newInstance())
                                }

                                else -> ApiSuccess(result)
                            }
                        }
                    }
                }
            }

            false -> {
                // For a non-2xx status, for example 503, the result is ApiError(503, service error
                // string). The HTTP reason text is kept only on the record's label.
                val httpEx = HttpException(response)
                rec.value?.code = httpEx.code()
                rec.value?.label = httpEx.message()
                ApiError(httpEx.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
            }
        }
        rec.value?.let {
            val reqEndSentinel = SystemClock.elapsedRealtime()
            // Elapsed time is the end reading minus the tag's timestamp, for example 1350 - 1000 =
            // 350.
            it.duration = reqEndSentinel - (rec.value?.timestamp ?: 0L)
        }
        // Called even when there is no tag, in which case null is passed.
        AnalyticsReporter.trackEvent(rec.value)
        // Toast on the special server code or on an HTTP failure
        if (rec.value?.level == 34567 || !response.isSuccessful) {
            MainThread.postToMainThread(ShowJoinResultRunnable(response, rec))
        }
        return result
    } catch (e: Throwable) {
        Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        // The tag is taken again from the request, the same object rec.value held. It is marked
        // with level -1 and the exception message, timed, tracked and given a no-network toast.
        // Without a tag, the same ApiError(-1) is returned with no toast.
        return request?.tag(BillingParcelable::class.java)?.let { rec ->
            rec.label = e.message
            rec.level = -1
            val reqEndSentinel = SystemClock.elapsedRealtime()
            rec.duration = reqEndSentinel - rec.timestamp
            AnalyticsReporter.trackEvent(rec)
            MainThread.postToMainThread(ShowNoNetRunnable(rec))
            ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        } ?: ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
