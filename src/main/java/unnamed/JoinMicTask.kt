/*
 * Posts a room request on the IO dispatcher and turns the HTTP outcome into an ApiResult.
 * JoinMicTask.run wraps RoomPostRequest.run, rethrows cancellation and maps any other throwable to
 * code -1 with a no-network message. RoomPostRequest fills the BillingParcelable tag on the
 * request with the enabled flag, status code, parsed code, message and elapsed time, sends it to
 * analytics, and in some cases posts a runnable to the main thread. parseBody streams the JSON
 * envelope with Gson, reads two named fields and skips the rest.
 */
package unnamed

import android.os.SystemClock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R

class JoinMicTask(private val enabled: Boolean, private val params: Map<String, Any>) {
    suspend fun run(): ApiResult<*> {
        return try {
            withContext(Dispatchers.IO) {
                RoomPostRequest(enabled, params).run()
            }
        } catch (ex: Throwable) {
            // Cancellation must propagate so the caller's coroutine stops; catching it here would
            // turn a cancel into an error result.
            if (ex is CancellationException) throw ex
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), ex)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    class RoomPostRequest(private val enabled: Boolean, private val params: Map<String, Any>) {
        suspend fun run(): ApiResult<*> {
            var request: Request? = null
            // Holds the request's tag so each branch below writes status and timing into the same
            // object that is reported.
            val log: Ref.ObjectRef<BillingParcelable?> = Ref.ObjectRef()
            val call: Call<ResponseBody>
            return try {
                call = ApiClient.service().postRoomRequest(JsonBodies.fromMap(params))
                request = call.request()
                // The writes below use safe calls, so each of them is skipped when the request
                // carries no such tag.
                log.element = request?.tag(BillingParcelable::class.java)
                log.element?.flag = enabled
                // execute() blocks the thread, which is why the outer task runs this on
                // Dispatchers.IO.
                val resp = call.execute()
                val result = if (resp.isSuccessful) {
                    log.element?.code = resp.code()
                    parseBody(resp, log.element)
                } else {
                    // A non-2xx response, such as 503, becomes ApiError(503, service-error
                    // string), and the code and message are recorded on the tag.
                    val hex = HttpException(resp)
                    log.element?.code = hex.code()
                    log.element?.label = hex.message()
                    ApiResult.ApiError(hex.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                }
                // Elapsed time is elapsedRealtime minus the timestamp already stored on the tag.
                log.element?.duration = SystemClock.elapsedRealtime() - log.element?.timestamp!!
                AnalyticsReporter.trackEvent(log.element)
                // The main-thread follow-up runs on any HTTP failure, or when parseBody stored
                // 34567 as the body's code in level.
                if (log.element?.level == 34567 || !resp.isSuccessful) {
                    MainThread.postToMainThread(InviteJoinResultRunnable(resp, ValueHolder<BillingParcelable?>().apply { value = log.element }))
                }
                result
            } catch (ex: Throwable) {
                Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), ex)
                val entry = request?.tag(BillingParcelable::class.java)
                if (entry != null) {
                    entry.label = ex.message
                    // Level -1 matches the -1 code returned below.
                    entry.level = -1
                    entry.duration = SystemClock.elapsedRealtime() - entry.timestamp
                    AnalyticsReporter.trackEvent(entry)
                    MainThread.postToMainThread(InviteNoNetRunnable(entry))
                }
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }

        /**
         * Reads one JSON object field by field: one field gives the code and message from a
         * DelayConfig2, another gives the data, and unknown fields are skipped.
         */
        private fun parseBody(resp: Response<ResponseBody>, log: BillingParcelable?): ApiResult<*> {
            // The expected result type is Any, so neither raw-body branch applies.
            if (String::class.java.isAssignableFrom(Any::class.java)) {
                var bodyText: String? = resp.body()?.string()
                if (bodyText == null) {
                    bodyText = ""
                }
                return ApiResult.ApiSuccess(bodyText)
            } else if (ResponseBody::class.java.isAssignableFrom(Any::class.java)) {
                return ApiResult.ApiSuccess(resp.body() as Any)
            }
            // The code stays -1 if the status field never appears, so such a body yields
            // ApiError(-1, "").
            var code = -1
            var msg = ""
            var data: Any? = null

            val gson = GsonUtils.getGson()
            val body: ResponseBody? = resp.body()
            // use closes the body after reading, also when parsing throws.
            body.use { source ->
                val reader = gson.newJsonReader(source?.charStream())
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                            val ack = gson.getAdapter(DelayConfig2::class.java).read(reader)
                            if (ack != null) {
                                code = ack.retryCount
                                msg = ack.label
                            }
                        }
                        StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                            data = gson.getAdapter(InviteRequestTypeToken()).read(reader)
                        }
                        else -> {
                            reader.skipValue()
                        }
                    }
                }
                reader.endObject()
            }
            // The parsed code is kept on the tag so run can compare it with 34567.
            log?.level = code

            // Any nonzero code, for example 1001, becomes ApiError(1001, msg) even though the HTTP
            // call succeeded.
            if (code != 0) {
                log?.detail = msg
                return ApiResult.ApiError(code, msg)
            }
            // A zero code with no data field still succeeds, with a plain Any object as the value.
            return if (data == null) {
                ApiResult.ApiSuccess(Any())
            } else {
                ApiResult.ApiSuccess(data!!)
            }
        }
    }
}
