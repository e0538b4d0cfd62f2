/*
 * Fetches rooms with one blocking call and turns the outcome into an ApiResult<VideoInfo>, filling
 * in the BillingParcelable record tagged on the request as it goes. HTTP failures, a nonzero body
 * status and any thrown error each become an ApiError, while status 0 becomes an ApiSuccess. The
 * record, held in singleBuffer, is then timed and sent to AnalyticsReporter. On failure it is also
 * posted to the main thread in CollectResponseErrorToast or CollectNoNetToast.
 */
package unnamed

import android.os.SystemClock
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R

internal suspend fun myRoomFetchCoroutine(
    retry: Boolean, jsonBody: Boolean, params: Map<String, Any?>
): ApiResult<VideoInfo> {
    // Declared before the try so the catch block can still reach the request's tag.
    var request: Request? = null
    val singleBuffer = ValueHolder<BillingParcelable?>()
    return try {
        // jsonBody chooses whether the map is sent as a JSON body or passed to fetchRooms as it
        // stands.
        val call = ApiClient.apiService.fetchRooms(
            if (jsonBody) params.toJsonBody() else params
        )
        request = call.request()
        singleBuffer.value = request?.tag(BillingParcelable::class.java)
        singleBuffer.value?.flag = retry
        // Blocking call on the current thread; myRoomFetchWrapper runs this function on the IO
        // context.
        val response = call.execute()
        val innerResult = if (!response.isSuccessful) {
            val httpEx = HttpException(response)
            singleBuffer.value?.apply {
                code = httpEx.code()
                label = httpEx.message()
            }
            ApiResult.ApiError(
                httpEx.code(),
                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            )
        } else {
            singleBuffer.value?.code = response.code()
            val resultType = VideoInfo::class.java
            if (String::class.java.isAssignableFrom(resultType)) {
                ApiResult.ApiSuccess((response.body()?.string() ?: "") as VideoInfo)
            } else if (ResponseBody::class.java.isAssignableFrom(resultType)) {
                ApiResult.ApiSuccess(response.body() as VideoInfo)
            } else {
                response.body().use { body ->
                    val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
                    var code = -1
                    var message = ""
                    var data: VideoInfo? = null
                    val expectedCode = StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")
                    val expectedData = StringResolver.decode("AQQYXgYeEkstEBgHAA===")
                    // Read the status object and the data field, skipping everything else
                    reader.beginObject()
                    while (reader.hasNext()) {
                        val fieldName = reader.nextName()
                        when {
                            fieldName == expectedCode -> {
                                val bean = GsonUtils.getGson()
                                    .getAdapter(DelayConfig2::class.java)
                                    .read(reader)
                                if (bean != null) {
                                    code = bean.retryCount
                                    message = bean.label
                                }
                            }

                            fieldName == expectedData -> {
                                data = GsonUtils.getGson()
                                    .getAdapter(CollectRoomTypeToken())
                                    .read(reader)
                            }

                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()

                    singleBuffer.value?.level = code
                    // Status 0 means success. Any other value, including -1 when the status field
                    // is missing, becomes ApiError(status, message); for example, status 12 with
                    // message m gives ApiError(12, m).
                    if (code != 0) {
                        singleBuffer.value?.detail = message
                        ApiResult.ApiError(code, message)
                    } else {
                        // A success without a data field still returns a fresh VideoInfo built
                        // from its no-argument constructor.
                        if (data == null) {
                            ApiResult.ApiSuccess(resultType.newInstance())
                        } else {
                            ApiResult.ApiSuccess(data)
                        }
                    }
                }
            }
        }
        // Elapsed time since the record's timestamp; for example, timestamp 1000 and clock 1250
        // give 250.
        singleBuffer.value?.run {
            duration = SystemClock.elapsedRealtime() - timestamp
        }
        AnalyticsReporter.trackEvent(singleBuffer.value)

        // Posts only for an HTTP failure or body status 34567; other body errors are just
        // reported.
        if (singleBuffer.value?.level == 34567 || !response.isSuccessful) {
            MainThread.postToMainThread(CollectResponseErrorToast(response, singleBuffer.value))
        }
        innerResult
    } catch (e: Throwable) {
        Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        // A thrown error is recorded on the tag with level -1, its message and the elapsed time,
        // then reported before CollectNoNetToast is posted.
        request?.tag(BillingParcelable::class.java)?.also {
            it.label = e.message
            it.level = -1
            it.duration = SystemClock.elapsedRealtime() - it.timestamp
            AnalyticsReporter.trackEvent(it)
            MainThread.postToMainThread(CollectNoNetToast(it))
        }
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
