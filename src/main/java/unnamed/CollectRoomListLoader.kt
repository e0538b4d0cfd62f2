/*
 * Fetches a RoomListModel through ApiClient on the IO dispatcher and wraps the outcome in an
 * ApiResult. A BillingParcelable tag on the OkHttp request, if there is one, collects the flag,
 * status, level, message and elapsed time, and AnalyticsReporter.trackEvent then receives it. A
 * successful body is read as an envelope with an error object and a data object, and error code 0
 * means success. Failures post a toast runnable to the main thread.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.stream.JsonReader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * encrypt chooses between sending params through JsonBodies.toJsonBody and passing the raw map;
 * flag is only copied onto the request's record.
 */
suspend fun loadCollectRoomList(flag: Boolean, encrypt: Boolean, params: Map<String, Any>): ApiResult<RoomListModel> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    return runCatching {
        withContext(CoroutineDispatchers.ioDispatcher()) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            var dj: BillingParcelable? = null
            var tf: Request? = null
            try {
                val call = ApiClient.getService().get(if (encrypt) JsonBodies.toJsonBody(params) else params)
                tf = call.request()
                // The record exists only if the call was built with a BillingParcelable tag; every
                // later write uses ?. and is skipped when it is absent.
                dj = tf?.tag(BillingParcelable::class.java)
                dj?.flag = flag
                val response: Response<ResponseBody> = call.execute()
                val result: ApiResult<RoomListModel>
                if (response.isSuccessful) {
                    dj?.code = response.code()
                    val bodyType = RoomListModel::class.java
                    result = when {
                        // bodyType is always RoomListModel, so these branches apply only if it is
                        // a String or ResponseBody subtype; otherwise the envelope is decoded.
                        String::class.java.isAssignableFrom(bodyType) -> {
                            @Suppress("UNCHECKED_CAST")
                            ApiResult.ApiSuccess(response.body()?.string().orEmpty() as RoomListModel)
                        }

                        ResponseBody::class.java.isAssignableFrom(bodyType) -> {
                            @Suppress("UNCHECKED_CAST")
                            ApiResult.ApiSuccess(response.body() as RoomListModel)
                        }

                        else -> {
                            var errorCode = -1
                            var errorMessage = ""
                            var data: RoomListModel? = null
                            // Reads the response envelope field by field; unknown fields are skipped.
                            response.body().use { responseBody ->
                                val reader: JsonReader = GsonUtils.getGson().newJsonReader(responseBody?.charStream())
                                reader.beginObject()
                                while (reader.hasNext()) {
                                    val name = reader.nextName()
                                    if (name == StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                        GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)?.apply {
                                            // The error object's retryCount and label act as code
                                            // and message; if that field never appears, errorCode
                                            // stays -1 and an error results.
                                            errorCode = retryCount
                                            errorMessage = label
                                        }
                                    } else if (name == StringResolver.decode("AQQYXgYeEkstEBgHAA===")) {
                                        @Suppress("UNCHECKED_CAST")
                                        data = GsonUtils.getGson().getAdapter(FallbackTypeToken()).read(reader)
                                    } else {
                                        reader.skipValue()
                                    }
                                }
                                reader.endObject()
                            }
                            dj?.level = errorCode
                            // Code 0 without a data field still succeeds, with a RoomListModel
                            // from its no-argument constructor.
                            if (errorCode == 0) {
                                ApiResult.ApiSuccess(data ?: RoomListModel::class.java.newInstance())
                            } else {
                                dj?.detail = errorMessage
                                ApiResult.ApiError(errorCode, errorMessage)
                            }
                        }
                    }
                } else {
                    val throwable = HttpException(response)
                    dj?.code = throwable.code()
                    dj?.label = throwable.message()
                    result = ApiResult.ApiError(throwable.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                }
                dj?.duration = SystemClock.elapsedRealtime() - (dj?.timestamp ?: 0L)
                AnalyticsReporter.trackEvent(dj)
                // On a successful HTTP response, only an envelope level of 34567 triggers a toast;
                // every HTTP failure does.
                if (dj?.level == 34567 || !response.isSuccessful) {
                    MainThread.postToMainThread(FallbackErrorToast(response, dj))
                }
                result
            } catch (throwable: Throwable) {
                Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), throwable)
                tf?.tag(BillingParcelable::class.java)?.apply {
                    label = throwable.message
                    level = -1
                    duration = SystemClock.elapsedRealtime() - timestamp
                    AnalyticsReporter.trackEvent(this)
                    MainThread.postToMainThread(FallbackNoNetToast(this))
                }
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    }.getOrElse {
        // Cancellation escaping withContext is rethrown so the coroutine stays cancelled; other
        // failures yield the same -1 no-network error.
        if (it is CancellationException) throw it
        Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), it)
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
