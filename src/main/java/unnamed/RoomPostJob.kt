/*
 * Sends the parameter map as a JSON POST to the room service and returns the parsed reply as an
 * ApiResult. RoomPostJob switches to the IO dispatcher and turns anything thrown, except
 * cancellation, into a -1 no-net error. RoomPostWorker runs the blocking call and reads a status
 * object and a data payload from the body. It records code, level, detail, label and duration on
 * the request's RequestRecord tag and sends that record to AnalyticsReporter. ShowJoinResultTask
 * and ShowNoNetTask are posted to the main thread to toast failures and the 34567 status level.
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
 * The flag goes onto the request's RequestRecord, and params form the JSON body.
 */
class RoomPostJob(private val flag: Boolean, private val params: Map<String, Any>) {

    /**
     * The caller receives ApiSuccess or ApiError, never an exception other than
     * CancellationException. Dispatchers.IO hosts the blocking execute() call.
     */
    suspend fun invoke(): ApiResult<Any> {
        return try {
            withContext(Dispatchers.IO) {
                RoomPostWorker(flag, params).invoke()
            }
        } catch (throwable: Throwable) {
            // Cancellation must propagate to the coroutine rather than be reported as a network
            // error.
            if (throwable is CancellationException) throw throwable
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), throwable)
            ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    private class RoomPostWorker(private val flag: Boolean, private val params: Map<String, Any>) {
        suspend fun invoke(): ApiResult<Any> {
            // Declared before the try so the catch can look up the RequestRecord tag. If building
            // the call throws, request stays null and no record is tracked.
            var request: Request? = null
            // The holder is handed to ShowJoinResultTask, which reads the record later, on the
            // main thread.
            val requestRecordRef = ValueHolder<RequestRecord?>()

            return try {
                val post = ApiClient.getRoomService().post(JsonBodies.fromMap(params))
                request = post.request()

                // A missing tag leaves the holder empty, and every later record update is then
                // skipped.
                requestRecordRef.value = request?.tag(RequestRecord::class.java)
                requestRecordRef.value?.apply { flag = this@RoomPostWorker.flag }

                val response = post.execute()
                val apiRes = if (response.isSuccessful) {
                    requestRecordRef.value?.code = response.code()
                    // Neither type check holds for Any, so the JSON envelope branch always runs.
                    when {
                        String::class.java.isAssignableFrom(Any::class.java) -> ApiSuccess(response.body()?.string() ?: "")
                        ResponseBody::class.java.isAssignableFrom(Any::class.java) -> ApiSuccess(response.body() as Any)
                        else -> {
                            // use closes the body whether or not parsing succeeds. A parse error,
                            // such as a body that is not an object, reaches the catch and returns
                            // ApiError(-1).
                            response.body().use {
                                val reader: JsonReader = GsonUtils.getGson().newJsonReader(it?.charStream())
                                reader.beginObject()

                                var detail: String = ""
                                // Without a status object the level stays -1, so the reply counts
                                // as an error with an empty detail.
                                var level: Int = -1
                                var data: Any? = null

                                // The body holds a status object and a data payload
                                while (reader.hasNext()) {
                                    // Keys other than the two shown are skipped, and for a
                                    // repeated key the later value wins.
                                    when (reader.nextName()) {

                                        StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                            val result = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                                            result?.apply {
                                                // retryCount from the status object becomes the
                                                // level, and error becomes the detail.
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
                                // Only level 0 succeeds: data {"id":7} gives ApiSuccess of the
                                // parsed map, and no data gives a new Object. Level 3 with error
                                // "full" gives ApiError(3, "full") and sets the record's detail to
                                // "full".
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
                    // HTTP failure: the code and message are recorded, and for example 404 gives
                    // ApiError(404, iguana_join_room_service_net_error).
                    val httpException = HttpException(response)
                    requestRecordRef.value?.code = httpException.code()
                    requestRecordRef.value?.label = httpException.message()
                    ApiError(httpException.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                }

                // Measured with SystemClock.elapsedRealtime against the record's timestamp, which
                // must use the same clock.
                requestRecordRef.value?.duration = (SystemClock.elapsedRealtime() - (requestRecordRef.value?.timestamp ?: 0L))
                AnalyticsReporter.trackEvent(requestRecordRef.value)
                // Every HTTP failure is toasted, while a success is toasted only at level 34567,
                // showing the detail stored in the error branch.
                if (requestRecordRef.value?.level == 34567 || !response.isSuccessful) {
                    MainThread.postToMainThread(ShowJoinResultTask(response, requestRecordRef))
                }
                apiRes
            } catch (throwable: Throwable) {
                Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), throwable)
                // The record is looked up again on the request, so failures inside execute() are
                // still marked with level -1, the exception message, a duration and a no-net
                // toast.
                val requestRecord = request?.tag(RequestRecord::class.java)
                requestRecord?.let {
                    it.label = throwable.message
                    it.level = -1
                    it.duration = (SystemClock.elapsedRealtime() - it.timestamp)
                    AnalyticsReporter.trackEvent(it)
                    MainThread.postToMainThread(ShowNoNetTask(it))
                }
                ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }

        private class ShowNoNetTask(record: RequestRecord) : Runnable {
            override fun run() {
                ToastHelper.show(MainApplication.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
            }
        }

        private class ShowJoinResultTask(private val response: Response<*>, private val recordRef: ValueHolder<RequestRecord?>) : Runnable {
            override fun run() {
                // The detail is read from the holder when the toast runs.
                ToastHelper.show(MainApplication.getInstance(), if (response.isSuccessful) recordRef.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
            }
        }
    }


}
