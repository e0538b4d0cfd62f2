/*
 * Executes a room POST on the IO dispatcher and turns the outcome into an ApiResult, filling in
 * the request's RequestRecord tag along the way. A 2xx body is streamed as a JSON object. One
 * named field is read as ErrorBody, whose retryCount becomes the level deciding success, and
 * another is read as the payload. A non-2xx status becomes an HTTP failure. The record's duration
 * is then set and the record is sent to AnalyticsReporter, and error toasts are posted to the main
 * thread.
 */
package unnamed

import android.os.SystemClock
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * Posts a room request and maps the outcome to an ApiResult. Every path, including exceptions
 * other than cancellation, returns a Failure instead of throwing. flag is copied onto the request's RequestRecord tag.
 */
internal suspend fun roomReqPost(flag: Boolean, params: Map<String, @JvmSuppressWildcards Any?>): ApiResult<*> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    return try {
        // 切换到 IO 线程处理网络事件
        withContext(Dispatchers.IO) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Declared outside the inner try so the catch block can still reach the RequestRecord
            // tag when building or executing the call throws.
            var request: Request? = null
            try {
                val call = ApiClient.getService().postRoom(JSON_B(params))
                request = call.request()
                val recordRef = ObjectRef<RequestRecord?>()
                // If the request carries no RequestRecord tag, every record update below is
                // skipped through the safe calls.
                recordRef.element = request?.tag(RequestRecord::class.java)
                recordRef.element?.flag = flag
                val response = call.execute()
                val result: ApiResult<*> = if (response.isSuccessful) {
                    recordRef.element?.code = response.code()
                    if (String::class.java.isAssignableFrom(Any::class.java)) {
                        val body2: ResponseBody? = response.body()
                        val text = body2?.string() ?: ""
                        ApiResult.Success(text)
                    }
                    // 字节
                    else if (ResponseBody::class.java.isAssignableFrom(Any::class.java)) {
                        val body2: ResponseBody? = response.body()
                        ApiResult.Success(body2 as Any)
                    }
                    // 泛型
                    else {
                        // use closes the body after parsing, and any field name other than the two
                        // matched ones is skipped.
                        response.body().use { body ->
                            val jsonReader = GsonHolder.getGson().newJsonReader(body?.charStream())

                            // level starts at -1, so a body without the ErrorBody field is treated
                            // as a failure with an empty label.
                            var level = -1
                            var label = ""
                            var data: Any? = null
                            jsonReader.beginObject()
                            while (jsonReader.hasNext()) {
                                val nextName = jsonReader.nextName()
                                if (nextName == StringDecoder.s("AQQYXgYeEkstBw0SFR5d=")) {
                                    val errorBody = GsonHolder.getGson().getAdapter(ErrorBody::class.java).read(jsonReader)
                                    if (errorBody != null) {
                                        level = errorBody.retryCount
                                        label = errorBody.label
                                    }
                                } else if (nextName == StringDecoder.s("AQQYXgYeEkstEBgHAA===")) {
                                    data = GsonHolder.getGson().getAdapter(AltObjectTypeToken()).read(jsonReader)
                                } else {
                                    jsonReader.skipValue()
                                }
                            }
                            jsonReader.endObject()

                            recordRef.element?.level = level
                            // Example: retryCount 0 with a payload gives Success(payload),
                            // retryCount 0 with no payload gives Success(Any()), and retryCount 5
                            // gives Failure(5, label).
                            if (level == 0) {
                                data?.let { ApiResult.Success(it) } ?: ApiResult.Success(Any())
                            } else {
                                // detail keeps the server label so that toast text built from the
                                // record can show it.
                                recordRef.element?.detail = label
                                ApiResult.Failure(level, label)
                            }
                        }
                    }
                } else {
                    // The HTTP code and message go to the record, while the caller gets the
                    // generic join-room network-error string.
                    val e = HttpException(response)
                    recordRef.element?.code = e.code()
                    recordRef.element?.label = e.message()
                    ApiResult.Failure(e.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                }
                recordRef.element?.let {
                    // Duration is elapsed realtime since the record's timestamp. For example, a
                    // timestamp of 1000 with a current time of 1350 gives 350.
                    it.duration = SystemClock.elapsedRealtime() - it.timestamp
                }

                AnalyticsReporter.trackEvent(recordRef.element)

                // A toast is posted for level 34567 or any non-2xx status. Other failing levels
                // are returned without a toast.
                if (recordRef.element?.level == 34567 || !response.isSuccessful) {
                    MainThread.postToMainThread(ShowJoinRoomErrorRunnable(response, recordRef))
                }
                result
            } catch (e: Throwable) {
                Logger.d(StringDecoder.s("OgYeTwcRM0sGBhYVCB9tBRkEQAY="), e)
                // After any throw during the call or parsing, the tagged record gets level -1 and
                // the exception message, is reported, and a no-net toast is posted. Without a tag,
                // only the Failure is returned.
                request?.tag(RequestRecord::class.java)?.apply {
                    label = e.message
                    level = -1
                }?.let {
                    it.duration = SystemClock.elapsedRealtime() - it.timestamp
                    AnalyticsReporter.trackEvent(it)
                    // no net
                    MainThread.postToMainThread(AltShowNoNetToastTask(it))
                }
                ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the coroutine cancels normally. Other throwables from the
        // context switch become the same no-net Failure.
        if (e is CancellationException) throw e
        Logger.d(StringDecoder.s("OgYeTwcRM0sGBhYVCB9tBRkEQAY="), e)
        ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
