/*
 * Fetches the tab configuration with a blocking Retrofit call and hands back an ApiResult instead
 * of throwing; only coroutine cancellation escapes invoke. invoke moves the work to the IO
 * dispatcher. requestTabConfig builds the body (wrapped by JsonBodies when encrypt is set),
 * executes the call, unwraps the JSON envelope, and records timing and result codes on the
 * BillingParcelable tag carried by the request. postJoinResult is the shared tail for the early
 * returns: it reports the tag to AnalyticsReporter and posts an error toast to the main thread.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import selraren.greater.safely.App as BaseApp
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * 请求标签页配置，失败时返回兜底错误
 */
class TabConfigFallback(
    private val flag: Boolean,
    private val encrypt: Boolean,
    private val params: Map<String, Any?>
) {

    suspend operator fun invoke(): ApiResult<TabConfig> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            // execute() blocks, so the request runs on the IO dispatcher rather than on the
            // caller's thread.
            withContext(CoroutineDispatchers.IO) {
                requestTabConfig()
            }
        } catch (error: Throwable) {
            // Cancellation is rethrown so the surrounding coroutine stops normally. Any other
            // failure becomes ApiError(-1) with the localized no-network text.
            if (error is CancellationException) throw error
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    private fun requestTabConfig(): ApiResult<TabConfig> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Declared outside try so the catch block can still reach the request's analytics tag when
        // a later step fails.
        var request: Request? = null
        try {
            val service = ApiClient.getService()
            val requestBody = if (encrypt) JsonBodies.wrap(params) else params
            val call: Call<ResponseBody> = service.fetch(requestBody)
            request = call.request()
            // The tag may be absent, so every update is null-checked, and a request without the
            // tag runs without metrics.
            val analytics = ValueHolder(request?.tag(BillingParcelable::class.java))
            analytics.value?.flag = flag
            val response = call.execute()
            // For a non-2xx status, the HTTP code and message go onto the tag and the result
            // carries the generic service error. level is not set here, so the toast in
            // postJoinResult fires because the response failed.
            if (!response.isSuccessful) {
                val exception = HttpException(response)
                analytics.value?.code = exception.code()
                analytics.value?.label = exception.message()
                val msg = ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                val apiResult = ApiError(exception.code(), msg)
                postJoinResult(response, analytics)
                return apiResult
            }
            analytics.value?.code = response.code()
            // These two branches apply only when TabConfig is String or a ResponseBody type. They
            // return the raw body without reading an envelope, so level is never set.
            if (String::class.java.isAssignableFrom(TabConfig::class.java)) {
                val apiResult = ApiSuccess(response.body()?.string().orEmpty() as TabConfig)
                postJoinResult(response, analytics)
                return apiResult
            }
            if (ResponseBody::class.java.isAssignableFrom(TabConfig::class.java)) {
                val apiResult = ApiSuccess(response.body() as TabConfig)
                postJoinResult(response, analytics)
                return apiResult
            }
            // use closes the body after the envelope is read, including when reading throws.
            val apiResult: ApiResult<TabConfig> = response.body().use {
                // code starts at -1, so a body without the error object gives ApiError(-1, "")
                // rather than success.
                var code = -1
                var msg = ""
                var data: TabConfig? = null
                val jsonReader = GsonUtils.getGson().newJsonReader(it?.charStream())
                jsonReader.beginObject()
                while (jsonReader.hasNext()) {
                    when (jsonReader.nextName()) {
                        StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                            // The envelope code comes from ErrorBody.retryCount and its message
                            // from label.
                            GsonUtils.getGson().getAdapter(ErrorBody::class.java).read(jsonReader)?.let {
                                code = it.retryCount
                                msg = it.label
                            }
                        }
                        StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                            data = GsonUtils.getGson().getAdapter(object : TypeToken<TabConfig>() {}).read(jsonReader)
                        }
                        else -> jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                analytics.value?.level = code
                // Example: HTTP 200 with code 34567 and message m gives ApiError(34567, m), stores
                // level 34567, and below toasts m. Code 0 with no data object yields a
                // reflectively created TabConfig; newInstance needs a no-argument constructor,
                // otherwise the catch path takes over.
                if (code != 0) {
                    analytics.value?.detail = msg
                    ApiError(code, msg)
                } else {
                    data?.let {
                        ApiSuccess(it)
                    } ?: ApiSuccess(TabConfig::class.java.newInstance())
                }
            }
            // The same reporting as postJoinResult, done inline after the parsed result is known.
            analytics.value?.duration = SystemClock.elapsedRealtime() - (analytics.value?.timestamp ?: 0L)
            AnalyticsReporter.trackEvent(analytics.value)
            // 请求失败或业务码为 34567 时弹出提示
            if (analytics.value?.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    val detail = if (response.isSuccessful) {
                        analytics.value?.detail
                    } else {
                        ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                    }
                    ToastHelper.showToast(BaseApp.getContext(), detail)
                }
            }
            return apiResult
        } catch (error: Throwable) {
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            request?.tag(BillingParcelable::class.java)?.let {
                it.label = error.message
                it.level = -1
                it.duration = SystemClock.elapsedRealtime() - it.timestamp
                AnalyticsReporter.trackEvent(it)
                MainThread.postToMainThread {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    ToastHelper.showToast(BaseApp.getContext(), ResourceUtils.getString(R.string.iguana_no_net))
                }
            }
            return ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Stamps elapsed time since the tag's timestamp and sends the tag to analytics. It then toasts
     * the envelope detail when a successful response has level 34567, or the service error text
     * when the response failed.
     */
    private fun postJoinResult(response: Response<ResponseBody>, analytics: ValueHolder<BillingParcelable?>) {
        analytics.value?.duration = SystemClock.elapsedRealtime() - (analytics.value?.timestamp ?: 0L)
        AnalyticsReporter.trackEvent(analytics.value)
        // 请求失败或业务码为 34567 时弹出提示
        if (analytics.value?.level == 34567 || !response.isSuccessful) {
            MainThread.postToMainThread {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val detail = if (response.isSuccessful) {
                    analytics.value?.detail
                } else {
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                }
                ToastHelper.showToast(BaseApp.getContext(), detail)
            }
        }
    }

}
