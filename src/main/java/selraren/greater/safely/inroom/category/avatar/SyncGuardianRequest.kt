/*
 * Posts params as a JSON body through the API service, blocks on execute, and turns the reply into
 * an ApiResult of GameStateInfo. A BillingParcelable tagged on the OkHttp request serves as a
 * tracking record: parseSyncResponse fills its code, level, label and detail, then
 * syncGuardianRequest stamps its duration, hands it to AnalyticsReporter and may post a toast task
 * to the main thread. Any throwable is logged and becomes ApiError(-1) with the no-net message.
 */
package selraren.greater.safely.inroom.category.avatar

import android.os.SystemClock
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import unnamed.AnalyticsReporter
import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.BillingParcelable
import unnamed.DelayConfig2
import unnamed.GuardianResponse as GameStateInfo
import unnamed.GsonUtils
import unnamed.JsonBodies
import unnamed.Logger2
import unnamed.MainThread
import unnamed.ResourceUtils
import unnamed.StringResolver
import unnamed.ValueHolder
import okhttp3.Request
import okhttp3.ResponseBody

internal suspend fun syncGuardianRequest(
    flag: Boolean,
    params: Map<String, Any?>
): ApiResult<GameStateInfo> {
    // Declared outside try so the catch block can still read the request's tag after execute or
    // parsing throws.
    var http: Request? = null
    val holder = ValueHolder<BillingParcelable?>()

    try {
        val call = ApiClient.getService().post(JsonBodies.toBody(params))
        http = call.request()
        // The tag is null when no BillingParcelable was attached, so every later record access is
        // null-safe.
        holder.value = http?.tag(BillingParcelable::class.java)
        holder.value?.flag = flag
        // execute is synchronous and blocks the calling thread; syncGuardianCoroutine runs this
        // inside withContext on a configured dispatcher.
        val response = call.execute()

        val apiResult = parseSyncResponse(response, holder)

        holder.value?.let { record ->
            record.duration = SystemClock.elapsedRealtime() - record.timestamp
        }
        AnalyticsReporter.trackEvent(holder.value)

        val record = holder.value
        // A toast is posted for any HTTP failure, or when the parsed level equals 34567; a
        // successful reply with level 0 shows nothing.
        if (record?.level == 34567 || !response.isSuccessful) {
            MainThread.postToMainThread(
                ShowSyncResultTask(response, holder)
            )
        }
        return apiResult

    } catch (t: Throwable) {
        Logger2.logError(
            StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),
            t
        )
        // The tag is read again from http; if post or request() threw, http is null and no record
        // is tracked or shown.
        val record = http?.tag(BillingParcelable::class.java)
        if (record != null) {
            record.label = t.message
            record.level = -1
            record.duration = SystemClock.elapsedRealtime() - record.timestamp

            AnalyticsReporter.trackEvent(record)
            MainThread.postToMainThread(
                ShowNoNetTask(record)
            )
        }
    }
    // Reached only from the catch path, because the try block returns.
    return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
}

private fun parseSyncResponse(
    response: Response<ResponseBody>,
    record: ValueHolder<BillingParcelable?>
): ApiResult<GameStateInfo> {
    if (!response.isSuccessful) {
        val httpException = HttpException(response)
        record.value?.code = httpException.code()
        record.value?.label = httpException.message()
        return ApiResult.ApiError(
            code = httpException.code(),
            message = ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )
    }

    record.value?.code = response.code()

    // These two branches apply only if GameStateInfo is String or a ResponseBody type; otherwise
    // the body is streamed as a JSON object.
    if (String::class.java.isAssignableFrom(GameStateInfo::class.java)) {
        val string = response.body()?.string() ?: ""
        @Suppress("UNCHECKED_CAST")
        return ApiResult.ApiSuccess(string as GameStateInfo)
    }

    if (ResponseBody::class.java.isAssignableFrom(GameStateInfo::class.java)) {
        val body = response.body() as GameStateInfo
        return ApiResult.ApiSuccess(body)
    }

    val body = response.body()
    // use closes the body once parsing ends, including on the early error return.
    body.use { responseBody ->
        val reader = GsonUtils.getGson().newJsonReader(responseBody?.charStream())
        reader.beginObject()
        // If the status field never appears, apiCode stays -1 and the result is ApiError(-1, "").
        var apiCode = -1
        var msg = ""
        var data: GameStateInfo? = null
        while (reader.hasNext()) {
            when (reader.nextName()) {
                // The status object is read as DelayConfig2: its retryCount becomes the API code
                // and its label the message.
                StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                    val status = GsonUtils.getGson()
                        .getAdapter(DelayConfig2::class.java)
                        .read(reader)
                    if (status != null) {
                        apiCode = status.retryCount
                        msg = status.label
                    }
                }

                StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                    data = GsonUtils.getGson()
                        .getAdapter(SyncGuardianTypeToken())
                        .read(reader)
                }

                else -> {
                    // Unknown fields are skipped, so extra fields and field order do not break
                    // parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        record.value?.level = apiCode
        // Example: a retryCount of 0 means success; a retryCount of 5 with label "x" gives
        // ApiError(5, "x"), and detail holds "x" for the toast.
        if (apiCode != 0) {
            record.value?.detail = msg
            return ApiResult.ApiError(apiCode, msg)
        }

        val config = data
        return if (config == null) {
            // When the code is 0 and there is no data, a fresh GameStateInfo is built with its
            // no-arg constructor, so success never carries null.
            ApiResult.ApiSuccess(GameStateInfo::class.java.newInstance())
        } else {
            ApiResult.ApiSuccess(config)
        }
    }
}
