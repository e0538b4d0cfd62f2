package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import selraren.greater.safely.MainApplication
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R

/*
 * Posts a room request and maps the reply to an ApiResult
 */
class RoomPostCoroutine(
    private val flag: Boolean,
    private val params: Map<String?, Any?>,
) {

    class ObjectTypeToken : TypeToken<Any>()

    /*
     * Shows the server error, or a network error when the request was not successful
     */
    class PostSuccessRunnable(
        private val response: Response<*>,
        private val holder: ValueHolder<BillingParcelable?>,
    ) : Runnable {

        override fun run() {
            ToastHelper.show(
                MainApplication.getInstance(),

                if (response.isSuccessful) {
                    holder.value?.detail
                } else {
                    ResourceUtils.getString(
                        R.string.iguana_join_room_service_net_error
                    )
                },
            )
        }
    }

    /*
     * Shows the no-network message
     */
    class NoNetRunnable(
        dj: BillingParcelable?,
    ) : Runnable {

        override fun run() {
            ToastHelper.show(
                MainApplication.getInstance(),

                ResourceUtils.getString(
                    R.string.iguana_no_net
                ),
            )
        }
    }

    /**
     * Request failures never escape: any Throwable is caught and returned as an ApiError with code
     * -1.
     */
    suspend fun run(): ApiResult<*> {
        // Declared outside the try so the catch block can still reach the request tag when execute
        // fails.
        var request: Request? = null

        try {
            val call = ApiClient.service()
                .roomPost(RequestBodies.fromMap(params))

            request = call.request()

            val holder = ValueHolder<BillingParcelable?>()
            // The tag may be absent. Every later access is null-safe, so a missing tag only skips
            // the tracking fields.
            val requestTag = request?.tag(BillingParcelable::class.java)
            holder.value = requestTag
            requestTag?.flag = flag

            val response = call.execute()

            // On an HTTP failure the code and message go onto the tag, and the caller gets the
            // generic network error text rather than the server body.
            val result: ApiResult<*> = if (!response.isSuccessful) {
                val exception = HttpException(response)

                holder.value?.code = exception.code()
                holder.value?.label = exception.message()

                ApiResult.ApiError(
                    exception.code(),

                    ResourceUtils.getString(
                        R.string.iguana_join_room_service_net_error
                    ),
                )
            } else {
                holder.value?.code = response.code()

                // The result type is Any, so the reply is always parsed as JSON below
                if (String::class.java.isAssignableFrom(Any::class.java)) {
                    ApiResult.ApiSuccess(response.body()?.string() ?: "")
                } else if (ResponseBody::class.java.isAssignableFrom(Any::class.java)) {
                    ApiResult.ApiSuccess(response.body() as Any)
                } else {
                    response.body().use { body ->
                        val reader =
                            GsonUtils.getGson()
                                .newJsonReader(
                                    body?.charStream()
                                )

                        // A top-level JSON object is required. Unknown fields are skipped so extra
                        // keys don't break parsing.
                        reader.beginObject()

                        // Stays -1 when the error field is absent, so such a reply becomes
                        // ApiError(-1, "").
                        var errorCode = -1
                        var errorDetail = ""
                        var responseBody: Any? = null

                        while (reader.hasNext()) {
                            val name = reader.nextName()

                            when (name) {
                                iguanaStr("AQQYXgYeEkstBw0SFR5d=") -> {
                                    val errorBody =
                                        GsonUtils.getGson()
                                            .getAdapter(
                                                ErrorBody::class.java
                                            )
                                            .read(reader)

                                    if (errorBody != null) {
                                        errorCode = errorBody.retryCount
                                        errorDetail = errorBody.error
                                    }
                                }

                                iguanaStr("AQQYXgYeEkstEBgHAA===") -> {
                                    responseBody =
                                        GsonUtils.getGson()
                                            .getAdapter(
                                                ObjectTypeToken()
                                            )
                                            .read(reader)
                                }

                                else -> reader.skipValue()
                            }
                        }

                        reader.endObject()

                        val info = holder.value
                        info?.level = errorCode

                        // Only a code of exactly 0 counts as success. The detail is also stored on
                        // the tag so PostSuccessRunnable can show it.
                        if (errorCode != 0) {
                            info?.detail = errorDetail

                            ApiResult.ApiError(
                                errorCode,
                                errorDetail,
                            )
                        } else {
                            // A successful reply without the data field still yields a non-null
                            // ApiSuccess holding a plain Any.
                            if (responseBody == null) {
                                ApiResult.ApiSuccess<Any>(Any())
                            } else {
                                ApiResult.ApiSuccess(responseBody)
                            }
                        }
                    }
                }
            }

            // The tag timestamp must come from elapsedRealtime, since the duration subtracts it
            // from that clock.
            holder.value?.let { dj ->
                dj.duration =
                    SystemClock.elapsedRealtime() - dj.timestamp
            }

            AnalyticsReporter.trackEvent(holder.value)

            // A toast is shown for any HTTP failure, or when the body code stored as level equals
            // 34567. In that case the stored detail is displayed.
            if (
                holder.value?.level == 34567 ||
                !response.isSuccessful
            ) {
                MainThread.postToMainThread(
                    PostSuccessRunnable(
                        response,
                        holder,
                    )
                )
            }

            return result
        } catch (e: Throwable) {
            Logger2.warn(
                iguanaStr("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),
                e,
            )

            // request is null when building the call failed. Then nothing is tracked or shown, and
            // only the returned error remains.
            if (request != null) {
                val dj =
                    request.tag(BillingParcelable::class.java)

                dj?.let {
                    it.label = e.message
                    // Level -1 matches the code returned below.
                    it.level = -1

                    it.duration =
                        SystemClock.elapsedRealtime() - it.timestamp

                    AnalyticsReporter.trackEvent(it)

                    // NoNetRunnable ignores its argument and always shows the no-network text.
                    MainThread.postToMainThread(
                        NoNetRunnable(it)
                    )
                }
            }

            return ApiResult.ApiError(
                -1,

                ResourceUtils.getString(
                    R.string.iguana_no_net
                ),
            )
        }
    }
}
