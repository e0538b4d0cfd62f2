/*
 * Sends the position-switch POST synchronously and turns the response into an ApiResult. run uses
 * the request's BillingParcelable tag as a tracking record, and readResponse fills in its code,
 * level and detail. run then sets the record's duration, reports it to AnalyticsReporter and may
 * post a toast. If anything throws, the failure is tracked with level -1 and mapped to an ApiError
 * carrying the no-network message.
 */
package unnamed

import android.os.SystemClock
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class SwitchPosRoomCall(flag: Boolean, params: Map<String, Any?>) {
    private val flag = flag
    private val params = params

    suspend fun run(): ApiResult<Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        var request: Request? = null
        val record = ValueHolder<BillingParcelable?>()
        try {
            val call = ApiClient.service().post(JsonBodies.toRequestBody(params))
            request = call.request()
            // The request may carry no such tag, so every later access to the record is null-safe
            // and nothing is tracked in that case.
            record.value = request?.tag(BillingParcelable::class.java)
            record.value?.flag = flag
            val response = call.execute()
            val apiResult = readResponse(response, record)
            if (record.value != null) {
                // Duration is the time elapsed since the record's timestamp; for example, 5200 ms
                // now minus a timestamp of 5000 gives 200 ms.
                record.value?.duration =
                    SystemClock.elapsedRealtime() - (record.value?.timestamp
                        ?: 0L)
            }
            AnalyticsReporter.trackEvent(record.value)
            // A toast is posted on HTTP failure or when the server level is 34567; other non-zero
            // levels return their ApiError without a toast.
            if (record.value?.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(RoomJoinResultRunnable(response, record))
            }
            return apiResult
        } catch (e: Throwable) {
            Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            val billing = request?.tag(BillingParcelable::class.java)
            if (billing != null) {
                billing.label = e.message
                billing.level = -1
                billing.duration = SystemClock.elapsedRealtime() - billing.timestamp
                AnalyticsReporter.trackEvent(billing)
                MainThread.postToMainThread(RoomNoNetRunnable(billing))
            }
            return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    private fun readResponse(
        response: Response<ResponseBody>,
        record: ValueHolder<BillingParcelable?>
    ): ApiResult<Any> {
        // A non-2xx response returns before the body is read, after the HTTP code and message are
        // stored on the record.
        if (!response.isSuccessful) {
            val e = HttpException(response)
            record.value?.code = e.code()
            record.value?.label = e.message()
            return ApiResult.ApiError(
                e.code(),
                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            )
        }
        record.value?.code = response.code()
        if (String::class.java.isAssignableFrom(Any::class.java as Class<Any?>)) {
            return ApiResult.ApiSuccess(response.body()?.string() ?: "" as Any)
        }
        if (ResponseBody::class.java.isAssignableFrom(Any::class.java as Class<Any?>)) {
            return ApiResult.ApiSuccess(response.body() as Any)
        }
        // If the field read through ErrorBody is missing, level stays -1 and the result becomes
        // ApiError(-1, "").
        var level = -1
        var detail = ""
        val apiResult: ApiResult<Any> = response.body().use { body ->
            val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
            reader.beginObject()
            var result: Any? = null
            // Streams the top-level object: one named field goes through the ErrorBody adapter,
            // another goes through the untyped adapter, and all other fields are skipped.
            while (reader.hasNext()) {
                val name = reader.nextName()
                if (name == StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")) {
                    val errorBody = GsonUtils.getGson().getAdapter(ErrorBody::class.java).read(reader)
                    if (errorBody != null) {
                        level = errorBody.retryCount
                        detail = errorBody.error
                    }
                } else if (name == StringResolver.decode("AQQYXgYeEkstEBgHAA===")) {
                    result = GsonUtils.getGson().getAdapter(RoomRequestTypeToken()).read(reader)
                } else {
                    reader.skipValue()
                }
            }
            reader.endObject()
            record.value?.level = level
            // Only level 0 counts as success. For example, level 0 with no result gives
            // ApiSuccess(Any()), while level 3 gives ApiError(3, detail) and copies detail to the
            // record for the toast.
            if (level != 0) {
                record.value?.detail = detail
                ApiResult.ApiError(level, detail)
            } else if (result == null) {
                ApiResult.ApiSuccess(Any())
            } else {
                ApiResult.ApiSuccess(result!!)
            }
        }
        return apiResult
    }
}
