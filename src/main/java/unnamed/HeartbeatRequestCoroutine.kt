/*
 * Sends one heartbeat request synchronously and turns the response into an ApiResult. Along the
 * way it fills the BillingParcelable tagged on the request with the join flag, codes, message and
 * elapsed time, and reports that object to AnalyticsReporter. A non-2xx response becomes an Error
 * with the HTTP code. A 2xx body is read as a JSON object whose status field chooses between Error
 * and Success. Because call.execute() blocks, heartbeat runs this on the IO dispatcher.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo.Companion.decodeString
import android.os.SystemClock
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex

suspend fun heartbeatRequest(isJoin: Boolean, params: Map<String, Any?>): ApiResult<Any> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    // Declared outside the try so the catch block can still read the tag of a request that was
    // built before the failure; it stays null if creating the call itself threw.
    var request: Request? = null
    try {
        val call = ApiClient.getService().heartbeat(
            RequestBodyFactory.fromMap(params),
        )
        request = call.request()
        // The holder lets ShowJoinResultRunnable read the same stats object later on the main
        // thread; when the request carries no tag, every stats write below is skipped.
        val statsHolder = ValueHolder<BillingParcelable?>()
        statsHolder.value = request?.tag(BillingParcelable::class.java)
        statsHolder.value?.flag = isJoin
        val response = call.execute()
        val result: ApiResult<Any>
        if (!response.isSuccessful) {
            val error = HttpException(response)
            statsHolder.value?.code = error.code()
            statsHolder.value?.label = error.message()
            // Example: a 500 response yields Error(500, join-room net-error text) and records 500
            // and the HTTP message in the stats.
            result = ApiResult.Error(error.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
        } else {
            statsHolder.value?.code = response.code()
            var message = ""
            // The result type is Any, so only the JSON branch below applies.
            if (String::class.java.isAssignableFrom(Any::class.java)) {
                message = response.body()?.string() ?: ""
                result = ApiResult.Success(message)
            } else if (ResponseBody::class.java.isAssignableFrom(Any::class.java)) {
                result = ApiResult.Success(response.body() as Any)
            } else {
                // use closes the response body after parsing, even when reading throws.
                result = response.body().use { body ->
                    val reader = GsonProvider.getGson().newJsonReader(body?.charStream())
                    reader.beginObject()
                    // If the error object is missing or null, statusCode stays -1, so the body
                    // ends as Error(-1, "").
                    var statusCode = -1
                    var data: Any? = null
                    while (reader.hasNext()) {
                        val name = reader.nextName()
                        if (name == decodeString("AQQYXgYeEkstBw0SFR5d=")) {
                            val errorBody = GsonProvider.getGson().getAdapter(ErrorBody::class.java).read(reader)
                            if (errorBody != null) {
                                statusCode = errorBody.code
                                message = errorBody.error
                            }
                        } else if (name == decodeString("AQQYXgYeEkstEBgHAA===")) {
                            data = GsonProvider.getGson().getAdapter(HeartbeatObjectToken()).read(reader)
                        } else {
                            // Unknown fields are skipped so the reader stays positioned on the
                            // next name.
                            reader.skipValue()
                        }
                    }
                    reader.endObject()
                    statsHolder.value?.level = statusCode
                    if (statusCode != 0) {
                        statsHolder.value?.detail = message
                        ApiResult.Error(statusCode, message)
                    } else if (data == null) {
                        // Status 0 with missing or null data still succeeds, carrying a fresh
                        // empty Any.
                        ApiResult.Success(Any())
                    } else {
                        ApiResult.Success(data)
                    }
                }
            }
        }
        // Duration is measured on the elapsedRealtime clock against the timestamp already stored
        // in the stats.
        statsHolder.value?.duration = SystemClock.elapsedRealtime() - (statsHolder.value?.timestamp ?: 0L)
        AnalyticsReporter.trackEvent(statsHolder.value)
        // A toast is posted only when the server status equals 34567 or the HTTP call failed;
        // without stats, level is null, so only HTTP failures trigger it.
        if (statsHolder.value?.level == 34567 || !response.isSuccessful) {
            MainThread.postToMainThread(ShowJoinResultRunnable(response, statsHolder))
        }
        return result
    } catch (e: Throwable) {
        Logger2.logWarn(decodeString("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        // Stats are updated and reported only when the request was built and carries a
        // BillingParcelable tag.
        request?.tag(BillingParcelable::class.java)?.let { stats ->
            stats.label = e.message
            stats.level = -1
            stats.duration = SystemClock.elapsedRealtime() - stats.timestamp
            AnalyticsReporter.trackEvent(stats)
            MainThread.postToMainThread(ShowNoNetRunnable(stats))
        }
        return ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
