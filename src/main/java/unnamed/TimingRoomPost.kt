/*
 * Sends a room POST built from the map on the IO dispatcher and maps the reply to an ApiResult.
 * The analytics record tagged on the request collects the background flag, the HTTP status, the
 * business code, the error text and the elapsed time, and is reported when the call completes. A
 * 2xx body is parsed as a JSON object whose status field sets the business code. A code of 0 means
 * success, and any other code is an ApiError carrying the server's text. HTTP errors, one specific
 * business code and exceptions also show a toast posted to the main thread.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import selraren.greater.safely.App
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R

/**
 * Throws only to propagate cancellation: HTTP, parse and transport failures all come back as ApiError.
 */
suspend fun timingRoomPost(isProcessBackground: Boolean, map: MutableMap<String, Any>?): ApiResult<Any> {
    return try {
        // The blocking execute call and the JSON parsing happen on the IO dispatcher, away from
        // the caller's thread.
        withContext(CoroutineDispatchers.io()) {
            // Kept in the outer scope so the catch block can look up the tag even when the failure
            // happens after the call was built.
            var request: Request? = null
            try {
                val call: Call<ResponseBody> = ApiClient.service().roomPost(toBody(map))
                request = call.request()
                // The request tag is this call's analytics record; every record write is skipped when
                // no tag is attached.
                var record: BillingParcelable? = request?.tag(BillingParcelable::class.java)
                // Written before execute so every outcome reports the same background flag.
                record?.flag = isProcessBackground
                val response: Response<ResponseBody> = call.execute()

                val apiResult: ApiResult<Any> =
                    if (!response.isSuccessful) {
                        // A non-2xx status records the HTTP code and message and returns that code
                        // with the join-room error string.
                        val exception = HttpException(response)
                        record?.code = exception.code()
                        record?.label = exception.message()
                        ApiResult.ApiError(exception.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                    } else {
                        record?.code = response.code()
                        if (String::class.java.isAssignableFrom(Any::class.java)) {
                            @Suppress("UNCHECKED_CAST")
                            ApiResult.ApiSuccess((response.body()?.string() ?: "") as Any)
                        } else if (ResponseBody::class.java.isAssignableFrom(Any::class.java)) {
                            @Suppress("UNCHECKED_CAST")
                            ApiResult.ApiSuccess(response.body() as Any)
                        } else {
                            // The body is closed by use after parsing, including when parsing
                            // throws. A null body causes the reader constructor to throw, which
                            // the catch maps to the no-network error.
                            response.body().use { body: ResponseBody? ->
                                var errorCode = -1
                                var entity: Any? = null
                                var detail = ""

                                val jsonReader = getGson().newJsonReader(body?.charStream())

                                // Anything other than one top-level JSON object throws, and the
                                // catch block turns it into ApiError(-1, ...).
                                jsonReader.beginObject()
                                while (jsonReader.hasNext()) {
                                    when (jsonReader.nextName()) {
                                        // The status object supplies the business code through
                                        // retryCount and the message through error.
                                        StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                            val baseResponse = getGson().getAdapter(DelayConfig2::class.java).read(jsonReader)
                                            if (baseResponse != null) {
                                                errorCode = baseResponse.retryCount
                                                detail = baseResponse.error
                                            }
                                        }
                                        StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                            // The payload is deserialised into Gson's untyped form
                                            // of maps, lists and primitives.
                                            entity = getGson().getAdapter(object : TypeToken<Any>() {}).read(jsonReader)
                                        }
                                        else -> {
                                            // Fields that are not recognised are consumed whole,
                                            // keeping the reader aligned on the object's next
                                            // name.
                                            jsonReader.skipValue()
                                        }
                                    }
                                }
                                jsonReader.endObject()

                                // The business code is stored on the record here and reused by the
                                // toast condition after the result is built.
                                record?.level = errorCode
                                if (errorCode == 0) {
                                    if (entity == null) {
                                        // Success without a payload field returns a newly created
                                        // plain Object.
                                        ApiResult.ApiSuccess(Any::class.java.newInstance())
                                    } else {
                                        ApiResult.ApiSuccess(entity)
                                    }
                                } else {
                                    // The detail is written only on business errors, and it
                                    // becomes the toast text when the toast condition matches.
                                    record?.detail = detail
                                    ApiResult.ApiError(errorCode, detail)
                                }
                            }
                        }
                    }

                // Elapsed time is the current elapsed realtime minus the record's timestamp. For
                // example, 5400 minus 5000 gives 400 ms.
                record?.let { record?.duration = SystemClock.elapsedRealtime() - (record?.timestamp ?: 0L) }
                AnalyticsReporter.trackEvent(record)
                // A null record never matches the level, so without a tag only HTTP failures
                // toast. For a 2xx reply, the toast text is the record's detail.
                if (record?.level == 34567 || !response.isSuccessful) {
                    MainThread.postToMainThread(Runnable {
                        ToastHelper.showToast(
                            App.getInstance(),
                            if (response.isSuccessful) record?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                        )
                    })
                }
                apiResult
            } catch (e: Throwable) {
                Logger2.error(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                // No record exists if the throw happened before call.request() returned. In that
                // case nothing is tracked or toasted, and only the error result is returned.
                request?.tag(BillingParcelable::class.java)?.let { record ->
                    record.label = e.message
                    // -1 on the record matches the -1 code of the returned error.
                    record.level = -1
                    record.duration = SystemClock.elapsedRealtime() - record.timestamp
                    AnalyticsReporter.trackEvent(record)
                    MainThread.postToMainThread(Runnable {
                        ToastHelper.showToast(App.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
                    })
                }
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    } catch (e: Throwable) {
        // CancellationException must propagate to cancel the coroutine. Other throwables from
        // withContext or the inner catch are logged and mapped to the no-network error.
        if (e is CancellationException) throw e
        Logger2.error(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
