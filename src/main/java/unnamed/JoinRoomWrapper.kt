/*
 * Posts a join-room request on a background dispatcher and turns the outcome into an ApiResult. An
 * HTTP error becomes a Failure with the HTTP code, while a successful body is streamed as JSON and
 * split into an error object and a data map. The request's BillingParcelable tag, if present,
 * collects the code, label, level, detail and elapsed time and is sent to AnalyticsReporter, and
 * toasts are posted to the main thread. A throwable inside the call goes through the local fail()
 * helper, and the outer catch rethrows CancellationException. JoinRoomWrapper exposes joinRoom as
 * a suspend block over a CoroutineScope.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex

suspend fun joinRoom(isReJoin: Boolean, params: Map<String, Any?>) = try {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    withContext(CoroutineDispatchers.background()) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val body = JsonBodies.toJsonBody(params)
        var request: unnamed.Request? = null
        var tag: BillingParcelable? = null

        // 定义统一的异常处理,发送事件,返回失败信息
        fun Throwable.fail(): ApiResult<Any> {
            // Reads the tag from the request rather than the outer tag variable. When request is
            // still null, no event or toast is sent, but Failure(-1, no-net text) is still
            // returned.
            Logger2.logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), this)
            // code抛异常时, tag可能会为空
            request?.tag(BillingParcelable::class.java)?.let {
                it.label = this.message
                it.level = -1
                // Elapsed milliseconds since the tag's timestamp: for example, a timestamp of 1000
                // and a current time of 1450 give 450.
                it.duration = SystemClock.elapsedRealtime() - it.timestamp
                AnalyticsReporter.trackEvent(it)
                MainThread.postToMainThread(Runnable {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    ToastHelper.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
                })
            }
            return ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }

        try {
            val call = ApiClient.getService().post(body)
            // Kept in the outer variable so that fail() can reach its tag if execute() throws.
            request = call.request()
            tag = request?.tag(BillingParcelable::class.java)
            tag?.flag = isReJoin
            // execute() blocks the current thread, which here belongs to the background
            // dispatcher.
            val response = call.execute()
            var ret = if (!response.isSuccessful) {
                val e = HttpException(response)
                tag?.code = e.code()
                tag?.label = e.message()
                ApiResult.Failure(e.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
            } else {
                val responseBody = response.body()
                tag?.code = response.code()
                when {
                    String::class.java.isAssignableFrom(Any::class.java) -> { // String
                        ApiResult.Success(responseBody?.string() ?: "")
                    }
                    ResponseBody::class.java.isAssignableFrom(Any::class.java) -> {
                        ApiResult.Success(responseBody as Any)
                    }
                    else -> { // 默认的信令业务Bean
                        // use closes the body when the block ends, even if parsing throws.
                        responseBody.use {
                            // If the error field is absent, errorCode stays -1, so the result is
                            // Failure(-1, "").
                            var errorCode = -1
                            var parsedData: Any? = null
                            var msg = ""
                            val reader = GsonUtils.getGson().newJsonReader(responseBody?.charStream())
                            // The reader walks the top-level object once. It keeps only the two
                            // recognised names and skips every other value, so unknown fields do
                            // not break parsing.
                            reader.beginObject()
                            while (reader.hasNext()) {
                                val name = reader.nextName()
                                when {
                                    name == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                        // If the adapter reads null, errorCode and msg keep their
                                        // defaults.
                                        GsonUtils.getGson().getAdapter(ErrorBody::class.java).read(reader)?.let {
                                            errorCode = it.code
                                            msg = it.error
                                        }
                                    }
                                    name == StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> parsedData = GsonUtils.getGson().getAdapter(MapTypeToken()).read(reader)
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            // level records the business code. For example, an error object with
                            // code 5 and message m gives level 5, detail m and Failure(5, m),
                            // while code 0 leads to Success.
                            tag?.level = errorCode
                            if (errorCode != 0) {
                                tag?.detail = msg
                                // 非0错误码
                                ApiResult.Failure(errorCode, msg)
                            } else if (parsedData == null) { // 成功,但没有解析结果
                                // Success with a plain Any() is returned when the data field is
                                // missing or was read as null.
                                ApiResult.Success(Any())
                            } else {
                                ApiResult.Success(parsedData!!)
                            }
                        }
                    }
                }
            }
            tag?.let {
                it.duration = SystemClock.elapsedRealtime() - it.timestamp
            }
            // Reported after the duration is set, so the event covers the whole call, parsing
            // included.
            AnalyticsReporter.trackEvent(tag)
            // A toast is shown when the HTTP call failed or the level equals 34567. In the second
            // case the text is tag.detail, which holds the server message because 34567 is
            // non-zero.
            if ((tag != null && tag?.level == 34567) || !response.isSuccessful) {
                MainThread.postToMainThread(Runnable {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    ToastHelper.show(
                        Strategycentertadvappinfo.getInstance(),
                        if (response.isSuccessful) {
                            tag?.detail
                        } else {
                            ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                        }
                    )
                })
            }
            // The value of the withContext block, and so of joinRoom.
            ret
        } catch (e: Throwable) {
            e.fail()
        }
    }
} catch (e: Throwable) {
    // Rethrown so that cancelling the caller's coroutine is not turned into a failure result.
    if (e is CancellationException) throw e
    Logger2.logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
    ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
}

/**
 * joinRoom as a block that a coroutine scope runs (sendAttributes hands it to supervisorScope).
 * The middle argument is the completion the callers pass; the scope runs the block itself.
 */
class JoinRoomWrapper(
    private val isReJoin: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val params: Map<String, Any?>
) : suspend (kotlinx.coroutines.CoroutineScope) -> ApiResult<Any> {
    /**
     * The scope argument is not used, and joinRoom switches to its own dispatcher.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): ApiResult<Any> = joinRoom(isReJoin, params)
}
