/*
 * Follows the same request flow as ringSend, except that the map is JSON-encoded only when encode
 * is true, and the data field is read through ObjectTypeTokenWithFlag. The work runs on the IO
 * dispatcher and fills the request's BillingParcelable tag with the flag, HTTP code, level, detail
 * and duration before passing it to trackEvent. Every outcome is mapped to an ApiResult, and
 * failures end as ApiError(-1) with the no-network text.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import unnamed.AnalyticsReporter.trackEvent
import unnamed.Logger2.logError
import unnamed.MainThread.postToMainThread
import unnamed.ResourceUtils.getString

/**
 * 发送铃声协程
 * @param flag 请求标志
 * @param encode 是否编码
 * @param params 请求参数
 * @return 发送结果
 */
suspend fun ringSendWithFlag(
    flag: Boolean,
    encode: Boolean,
    params: Map<String, Any?>
): ApiResult<out Any> = try {
    withContext(Dispatchers.IO) {
        // Kept outside the try so the catch still sees the billing tag.
        var request: Request? = null
        try {
            // When encode is false, the map is passed to post as it is rather than as a JSON body.
            val call = ApiClient.service.post(if (encode) params.toJsonBody() else params)
            request = call.request()
            val billing = request?.tag(BillingParcelable::class.java).apply {
                this?.flag= flag
            }
            val result = call.execute()
            return@withContext (if (!result.isSuccessful) {
                // On an HTTP failure, the returned code is the status and the text is a fixed
                // network-error string, never the body.
                val bodyString = HttpException(result)
                billing?.code= bodyString.code()
                billing?.label= bodyString.message()
                ApiResult.ApiError(
                    bodyString.code(),
                    getString(R.string.iguana_join_room_service_net_error)
                )
            } else {
                billing?.code= result.code()
                when {
                    String::class.java.isAssignableFrom(Any::class.java) -> {
                        ApiResult.ApiSuccess(result.body()?.string()?: "")
                    }
                    ResponseBody::class.java.isAssignableFrom(Any::class.java) -> {
                        ApiResult.ApiSuccess(result.body() ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Any"))
                    }
                    else -> {
                        // use closes the body after parsing, and malformed JSON throws into the
                        // catch.
                        val bodyString = result.body().use { body ->
                            GsonUtils.gson.newJsonReader(body?.charStream()).run {
                                beginObject()
                                // Remains -1 if the first recognised field is absent or JSON null,
                                // so such a body yields ApiError(-1, "").
                                var level = -1
                                var data: Any? = null
                                var detail = ""
                                while (hasNext()) {
                                    when (nextName()) {
                                        StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                            val gsonResult =
                                                GsonUtils.gson.getAdapter(ResponseResultBean::class.java).read(this)
                                            if (gsonResult != null) {
                                                level = gsonResult.result
                                                detail = gsonResult.error
                                            }
                                        }
                                        StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                            // The Any-typed adapter reads the data as maps, lists
                                            // or primitives.
                                            data = GsonUtils.gson.getAdapter(ObjectTypeTokenWithFlag())
                                                .read(this)
                                        }
                                        else -> {
                                            skipValue()
                                        }
                                    }
                                }
                                endObject()
                                billing?.level= level
                                // A nonzero level is an error: result 7 with error "busy" returns
                                // ApiError(7, "busy") and records the detail.
                                if (level != 0) {
                                    billing?.detail= detail
                                    ApiResult.ApiError(level, detail)
                                } else if (data == null) {
                                    // With level 0 and no data, a new bare Object keeps ApiSuccess
                                    // non-null.
                                    ApiResult.ApiSuccess(Any::class.java.newInstance())
                                } else {
                                    ApiResult.ApiSuccess(data)
                                }
                            }
                        }
                        bodyString
                    }
                }
            }).apply {
                // Applies to both the HTTP-failure and the parsed outcomes, and duration is
                // counted from the record's timestamp.
                billing?.run {
                    duration = SystemClock.elapsedRealtime() - timestamp
                }
                trackEvent(billing)
                // The toast is posted to the main thread because this code runs on IO; level 34567
                // shows the server detail, and an HTTP failure shows the network text.
                if (billing?.level == 34567 || !result.isSuccessful) {
                    postToMainThread {
                        ToastHelper.show(
                            Strategycentertadvappinfo.getInstance(),
                            if (result.isSuccessful) billing?.detail else getString(R.string.iguana_join_room_service_net_error)
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),e)
            // Only a request that carries a billing tag gets tracked and toasted here.
            request?.tag(BillingParcelable::class.java)?.apply {
                label= e.message
                level= -1
                duration= SystemClock.elapsedRealtime() - timestamp
                trackEvent(this)
                postToMainThread {
                    ToastHelper.show(
                        Strategycentertadvappinfo.getInstance(), getString(R.string.iguana_no_net)
                    )
                }
            }
            ApiResult.ApiError(-1, getString(R.string.iguana_no_net))
        }
    }
} catch (e: Throwable) {
    // Cancellation is rethrown so it propagates; anything else is logged and reported as the
    // no-network error.
    if (e is CancellationException) throw e
    logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
    ApiResult.ApiError(-1, getString(R.string.iguana_no_net))
}
