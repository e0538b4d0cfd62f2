/*
 * Fetches a RecordList with a single POST whose body is always the JSON form of the constructor's
 * map, running the blocking call on the IO dispatcher. The BillingParcelable tag attached to the
 * request is filled step by step: flag first, then HTTP code, business level, message and
 * duration, before AnalyticsReporter receives it once. Failures end as ApiError values rather than
 * exceptions. User feedback goes through toasts posted to the main thread.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import selraren.greater.safely.App
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex
import okhttp3.ResponseBody

/**
 * There is no switch for the body format here: map always goes through JsonBodies.toJsonBody.
 */
class CallInRoomFriendsCoroutine(private val flag: Boolean, private val map: Map<String, Any?>) {
    /**
     * Throws only to propagate cancellation; any other failure returns ApiError with code -1 and the no-network message.
     */
    suspend fun fetch(): ApiResult<RecordList> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(CoroutineDispatchers.io()) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // It is kept outside the inner try so the catch block can look up the tag of a
                // request that was created before the failure.
                var request: Request? = null
                try {
                    val api = ApiClient.getService()
                    val call = api.post(JsonBodies.toJsonBody(map))
                    request = call.request()
                    // The holder lets the main-thread toast read the tag's detail later, after
                    // this coroutine has moved on.
                    val holder = ValueHolder<BillingParcelable?>()
                    val mListener = request?.tag(BillingParcelable::class.java)
                    holder.value = mListener
                    mListener?.flag = flag
                    val response = call.execute()
                    // HTTP errors skip body parsing entirely. The tag gets the status code and the
                    // HttpException message, and the result carries the status code with the
                    // service error text.
                    val result: ApiResult<RecordList> = if (response.isSuccessful.not()) {
                        val e = HttpException(response)
                        mListener?.code = e.code()
                        mListener?.label = e.message()
                        ApiResult.ApiError(
                            code = e.code(),
                            message = ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                        )
                    } else {
                        mListener?.code = response.code()
                        if (String::class.java.isAssignableFrom(RecordList::class.java)) {
                            ApiResult.ApiSuccess((response.body()?.string()
                                    ?: "") as RecordList)
                        } else if (ResponseBody::class.java.isAssignableFrom(RecordList::class.java)) {
                            ApiResult.ApiSuccess(
                                response.body() as RecordList
                            )
                        } else {
                            // The body is streamed as one JSON object. use closes it on both
                            // normal exit and exceptions.
                            response.body().use {
                                val reader = GsonUtils.getGson().newJsonReader(it?.charStream())
                                reader.beginObject()
                                // Starting at -1 means a response without the status key is
                                // reported as an error with an empty message.
                                var code: Int = -1
                                var data: RecordList? = null
                                var message: String = ""
                                while (reader.hasNext()) {
                                    when (reader.nextName()) {
                                        // For the status object, retryCount is taken as the
                                        // business code and label as its message.
                                        StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                            val redirect = GsonUtils.getGson()
                                                .getAdapter(DelayConfig2::class.java)
                                                .read(reader)
                                            if (redirect != null) {
                                                code = redirect.retryCount
                                                message = redirect.label
                                            }
                                        }
                                        // The payload object is read as a RecordList through
                                        // SessionListTypeToken.
                                        StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                            data =
                                                GsonUtils.getGson()
                                                    .getAdapter(SessionListTypeToken()).read(reader)
                                        }
                                        else -> {
                                            // Any other key is skipped so that the reader stays
                                            // positioned on the next name.
                                            reader.skipValue()
                                        }
                                    }
                                }
                                reader.endObject()
                                mListener?.level = code
                                // Non-zero codes become ApiError, and the message is stored as the
                                // tag's detail, which the success-path toast then shows.
                                if (code != 0) {
                                    mListener?.detail = message
                                    ApiResult.ApiError(
                                        code = code,
                                        message = message
                                    )
                                } else {
                                    // With code 0 but no payload key, RecordList is created
                                    // reflectively. This needs an accessible no-argument
                                    // constructor; otherwise the exception falls to the catch
                                    // below and the call returns the no-network error.
                                    data?.let {
                                        ApiResult.ApiSuccess(it)
                                    } ?: ApiResult.ApiSuccess(RecordList::class.java.newInstance())
                                }
                            }
                        }
                    }
                    mListener?.duration = SystemClock.elapsedRealtime() - (mListener?.timestamp ?: 0L)
                    AnalyticsReporter.trackEvent(mListener)
                    // Show a toast on HTTP failure or on business code 34567
                    if (mListener?.level == 34567 || !response.isSuccessful) {
                        // This runs on HTTP failure or business level 34567. For example, level
                        // 34567 on a 200 response shows the server's message.
                        MainThread.postToMainThread(Runnable {
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                            ToastHelper.show(
                                App.getInstance(), if (response.isSuccessful) {
                                    holder.value?.detail
                                } else {
                                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                }
                            )
                        })
                    }
                    result
                } catch (e: Throwable) {
                    // Failures after the request exists also update and report its tag with level
                    // -1 before the no-network toast is posted.
                    Logger2.info(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                    request?.tag(BillingParcelable::class.java)?.let { dj ->
                        dj.label = e.message
                        dj.level = -1
                        dj.duration = SystemClock.elapsedRealtime() - dj.timestamp
                        AnalyticsReporter.trackEvent(dj)
                        MainThread.postToMainThread(Runnable {
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                            ToastHelper.show(App.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
                        })
                    }
                    ApiResult.ApiError(
                        code = -1,
                        message = ResourceUtils.getString(R.string.iguana_no_net)
                    )
                }
            }
        } catch (e: Throwable) {
            // Cancellation must propagate. Everything else becomes the same -1 error.
            if (e is CancellationException) throw e
            Logger2.info(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiResult.ApiError(
                code = -1,
                message = ResourceUtils.getString(R.string.iguana_no_net)
            )
        }
    }
}
