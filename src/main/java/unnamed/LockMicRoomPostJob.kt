/*
 * Sends a POST to the room service with a JSON body built from a parameter map and turns the reply
 * into an ApiResult. The public job moves the blocking call to the IO dispatcher and maps failures
 * that escape it to a -1 no-net error. The nested worker executes the call and parses the reply
 * envelope into a level, a detail and a data value. It also fills the request's RequestRecord tag
 * with code, level, detail, label and duration and reports it to AnalyticsReporter. Toasts go to
 * the main thread for HTTP failures, for a status level of 34567 and for calls that throw.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import selraren.greater.safely.MainApplication
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess

/**
 * flag is copied onto the request's RequestRecord, and params become the JSON request body.
 */
class LockMicRoomPostJob(private val flag: Boolean, private val params: Map<String, Any>) {

    /**
     * Returns ApiSuccess or ApiError and throws only CancellationException. The work runs on
     * Dispatchers.IO because execute() blocks the thread that calls it.
     */
    suspend fun invoke(): ApiResult<Any> {
        return try {
            withContext(Dispatchers.IO) {
                LockMicRoomPostWorker(flag, params).invoke()
            }
        } catch (throwable: Throwable) {
            // Rethrown so the caller's coroutine sees the cancellation instead of receiving a -1
            // error.
            if (throwable is CancellationException) throw throwable
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), throwable)
            ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    private class LockMicRoomPostWorker(private val flag: Boolean, private val params: Map<String, Any>) {
        suspend fun invoke(): ApiResult<Any> {
            // Kept outside the try so the catch block can still reach the RequestRecord tag when
            // execute() or parsing throws. If building the call throws first, request stays null
            // and nothing is tracked or toasted.
            var request: Request? = null
            // A holder rather than a plain local, because the result toast task reads the record
            // later, when it runs on the main thread.
            val requestRecordRef = ValueHolder<RequestRecord?>()

            return try {
                val post = ApiClient.getRoomService().post(JsonBodies.fromMap(params))
                request = post.request()

                // If the request carries no RequestRecord tag, every record update below is
                // skipped, but the ApiResult is still built.
                requestRecordRef.value = request?.tag(RequestRecord::class.java)
                requestRecordRef.value?.apply { flag = this@LockMicRoomPostWorker.flag }

                val response = post.execute()
                val apiRes = if (response.isSuccessful) {
                    requestRecordRef.value?.code = response.code()
                    // Any is neither a String nor a ResponseBody, so both checks are false and the
                    // else branch parses the JSON envelope.
                    when {
                        String::class.java.isAssignableFrom(Any::class.java) -> ApiSuccess(response.body()?.string() ?: "")
                        ResponseBody::class.java.isAssignableFrom(Any::class.java) -> ApiSuccess(response.body() as Any)
                        else -> {
                            // use closes the body even when parsing throws. Such an exception, for
                            // example a body that is not a JSON object, lands in the catch below
                            // and gives ApiError(-1).
                            response.body().use {
                                val reader: JsonReader = GsonUtils.getGson().newJsonReader(it?.charStream())
                                reader.beginObject()

                                var detail: String = ""
                                // Starts at -1, so a body without the status object is treated as
                                // an error with an empty detail.
                                var level: Int = -1
                                var data: Any? = null

                                // The body holds a status object and a data payload
                                while (reader.hasNext()) {
                                    // Unknown keys are skipped, so field order and extra fields do
                                    // not matter. If a key repeats, the later value overwrites the
                                    // earlier one.
                                    when (reader.nextName()) {

                                        StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                            val result = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                                            result?.apply {
                                                // The status object's retryCount becomes the level
                                                // and its error text becomes the detail.
                                                level = retryCount
                                                detail = error
                                            }
                                        }
                                        StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                            data = GsonUtils.getGson().getAdapter(object : TypeToken<Any>() {}).read(reader)
                                        }
                                        else -> reader.skipValue()
                                    }
                                }
                                reader.endObject()

                                requestRecordRef.value?.level = level
                                // Level 0 is the only success. For example, level 0 with data
                                // {"a":1} gives ApiSuccess holding the parsed map, and level 0
                                // without data gives a new plain Object. Level 5 with error "busy"
                                // gives ApiError(5, "busy") and stores "busy" as the record's
                                // detail.
                                if (level == 0) {
                                    if (data == null) {
                                        return@use ApiSuccess<Any>(Any::class.java.newInstance())
                                    }
                                    return@use ApiSuccess(data!!)
                                } else {
                                    requestRecordRef.value?.detail = detail
                                    ApiError(level, detail!!)
                                }
                            }
                        }
                    }
                } else {
                    // Non-2xx reply: the HTTP code and message go on the record, and the caller
                    // gets that code with a fixed string, so 503 gives ApiError(503,
                    // iguana_join_room_service_net_error).
                    val httpException = HttpException(response)
                    requestRecordRef.value?.code = httpException.code()
                    requestRecordRef.value?.label = httpException.message()
                    ApiError(httpException.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                }

                // Elapsed time since the record's timestamp, using SystemClock.elapsedRealtime, so
                // the timestamp has to come from the same clock.
                requestRecordRef.value?.duration = (SystemClock.elapsedRealtime() - (requestRecordRef.value?.timestamp ?: 0L))
                AnalyticsReporter.trackEvent(requestRecordRef.value)
                // Toasts every HTTP failure, but a success only when the level is 34567. In that
                // case the toast shows the detail set in the error branch above.
                if (requestRecordRef.value?.level == 34567 || !response.isSuccessful) {
                    MainThread.postToMainThread(LockMicShowResultToastTask(response, requestRecordRef))
                }
                apiRes
            } catch (throwable: Throwable) {
                Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), throwable)
                // The tag is read from the request again here, so the record is marked even when
                // the failure happened inside execute(). It gets level -1, the exception message
                // as its label and a duration, and is then tracked and toasted.
                val requestRecord = request?.tag(RequestRecord::class.java)
                requestRecord?.let {
                    it.label = throwable.message
                    it.level = -1
                    it.duration = (SystemClock.elapsedRealtime() - it.timestamp)
                    AnalyticsReporter.trackEvent(it)
                    MainThread.postToMainThread(LockMicShowNoNetToastTask(it))
                }
                ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }

        private class LockMicShowNoNetToastTask(record: RequestRecord) : Runnable {
            override fun run() {
                ToastHelper.show(MainApplication.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
            }
        }

        private class LockMicShowResultToastTask(private val response: Response<*>, private val recordRef: ValueHolder<RequestRecord?>) : Runnable {
            override fun run() {
                // The record's detail is read at the moment the toast runs, not when the task is
                // posted.
                ToastHelper.show(MainApplication.getInstance(), if (response.isSuccessful) recordRef.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
            }
        }
    }


}
