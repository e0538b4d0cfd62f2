/*
 * Fetches a VideoInfo through ApiClient on the IO dispatcher and returns it as an ApiResult,
 * always sending params through JsonBodies.toJsonBody. The request's BillingParcelable tag, when
 * present, records flag, HTTP code, envelope level, message and elapsed time for
 * AnalyticsReporter.trackEvent. A successful body is parsed as an envelope whose error object
 * gives the code and message and whose data object gives the VideoInfo. Toasts are built inline as
 * Runnables and posted to the main thread.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * flag only reaches the analytics record; params always become a JSON body.
 */
suspend fun loadMyRoom(flag: Boolean, params: Map<String, Any>): ApiResult<VideoInfo> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    return runCatching {
        withContext(CoroutineDispatchers.ioDispatcher()) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            var record: BillingParcelable? = null
            var request: Request? = null
            try {
                val call = ApiClient.getService().get(JsonBodies.toJsonBody(params))
                request = call.request()
                // The record is read back from the request tag, so it exists only if the call was
                // built with one; later writes use ?. and are otherwise skipped.
                record = request?.tag(BillingParcelable::class.java)
                record?.flag = flag
                // execute() blocks the calling thread, which is why this runs under withContext on
                // the IO dispatcher.
                val response: Response<ResponseBody> = call.execute()
                val result: ApiResult<VideoInfo>
                if (response.isSuccessful) {
                    record?.code = response.code()
                    val bodyType = VideoInfo::class.java
                    result = when {
                        // bodyType is always VideoInfo, so these branches apply only if VideoInfo
                        // is a String or ResponseBody subtype.
                        String::class.java.isAssignableFrom(bodyType) -> {
                            @Suppress("UNCHECKED_CAST")
                            ApiResult.ApiSuccess(response.body()?.string().orEmpty() as VideoInfo)
                        }

                        ResponseBody::class.java.isAssignableFrom(bodyType) -> {
                            @Suppress("UNCHECKED_CAST")
                            ApiResult.ApiSuccess(response.body() as VideoInfo)
                        }

                        else -> {
                            var errorCode = -1
                            var errorMessage = ""
                            var data: VideoInfo? = null
                            // Reads the response envelope field by field; unknown fields are skipped.
                            response.body().use { responseBody ->
                                val reader: JsonReader = GsonUtils.getGson().newJsonReader(responseBody?.charStream())
                                reader.beginObject()
                                while (reader.hasNext()) {
                                    val name = reader.nextName()
                                    if (name == StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                        GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)?.apply {
                                            // retryCount and label of the error object become the
                                            // envelope's code and message; without that field,
                                            // errorCode stays -1.
                                            errorCode = retryCount
                                            errorMessage = label
                                        }
                                    } else if (name == StringResolver.decode("AQQYXgYeEkstEBgHAA===")) {
                                        @Suppress("UNCHECKED_CAST")
                                        data = GsonUtils.getGson().getAdapter(object : TypeToken<VideoInfo>() {}).read(reader)
                                    } else {
                                        reader.skipValue()
                                    }
                                }
                                reader.endObject()
                            }
                            record?.level = errorCode
                            if (errorCode == 0) {
                                // Code 0 with no data field still succeeds, using VideoInfo's
                                // no-argument constructor.
                                ApiResult.ApiSuccess(data ?: VideoInfo::class.java.newInstance())
                            } else {
                                record?.detail = errorMessage
                                ApiResult.ApiError(errorCode, errorMessage)
                            }
                        }
                    }
                } else {
                    // For a non-2xx status such as 404, the record keeps the code and exception
                    // message, while the caller gets the localized join-room error with code 404.
                    val throwable = HttpException(response)
                    record?.code = throwable.code()
                    record?.label = throwable.message()
                    result = ApiResult.ApiError(throwable.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                }
                // Elapsed time counts from the record's timestamp; with no record, nothing is
                // written.
                record?.duration = SystemClock.elapsedRealtime() - (record?.timestamp ?: 0L)
                AnalyticsReporter.trackEvent(record)
                // On a successful response, only an envelope level of 34567 shows a toast; every
                // HTTP failure does.
                if (record?.level == 34567 || !response.isSuccessful) {
                    MainThread.postToMainThread(
                        Runnable {
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                            ToastHelper.show(
                                Strategycentertadvappinfo.getInstance(),
                                if (response.isSuccessful) {
                                    record?.detail
                                } else {
                                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                },
                            )
                        },
                    )
                }
                result
            } catch (throwable: Throwable) {
                // Any failure in building, executing or parsing ends here: it is logged, and the
                // caller gets -1 with the no-network message.
                Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), throwable)
                // The tag is read again from request, so a failure before call.request() returned
                // reports nothing and shows no toast.
                request?.tag(BillingParcelable::class.java)?.apply {
                    label = throwable.message
                    level = -1
                    duration = SystemClock.elapsedRealtime() - timestamp
                    AnalyticsReporter.trackEvent(this)
                    MainThread.postToMainThread(
                        Runnable {
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                            ToastHelper.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
                        },
                    )
                }
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    }.getOrElse {
        // CancellationException escaping withContext is rethrown to keep cancellation working;
        // anything else maps to the same -1 error.
        if (it is CancellationException) throw it
        Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), it)
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
