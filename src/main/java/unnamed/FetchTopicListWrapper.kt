/*
 * Posts a topic list request through ApiClient's service and turns the HTTP response into an
 * ApiResult, working inside withContext on the IO dispatcher. A BillingParcelable tag taken from
 * the OkHttp request collects code, level, detail, label and elapsed time, then goes to
 * AnalyticsReporter.trackEvent. A successful body is streamed through Gson's JsonReader, picking
 * out an error object and a payload object, while a failed HTTP status becomes ApiError with the
 * service error text. Toasts are posted to the main thread through ServiceErrorToastRunnable or
 * NoNetToastRunnable, which read the same tag state.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.stream.JsonReader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import selraren.greater.presponse.sorting.regula.TopicListResult
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * Runs the topic list request on the IO dispatcher and returns an ApiResult. Cancellation is
 * rethrown; any other throwable becomes ApiError(-1, no-network text) instead of propagating.
 */
internal suspend fun fetchTopicList(
    shouldRetry: Boolean,
    requestBody: Map<String, Any?>
): ApiResult<TopicListResult> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    return try {
        withContext(CoroutineDispatchers.io()) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // The holder outlives this block: ServiceErrorToastRunnable keeps it and reads its
            // detail only when the toast runs on the main thread.
            val holder = ValueHolder<BillingParcelable?>()
            // Declared outside the try so the catch can still reach the tag; it stays null if
            // building the call throws, and then the catch does no tracking and shows no toast.
            var request: Request? = null
            try {
                val call: Call<ResponseBody> = ApiClient.getService().postTopicList(
                    stringfyJson(requestBody)
                )

                request = call.request()
                // OkHttp's tag lookup by class gives null when no BillingParcelable was attached,
                // and then each holder.value?. update below is skipped.
                holder.value = request?.tag(BillingParcelable::class.java)
                holder.value?.flag = shouldRetry

                // 网络请求
                val response: Response<ResponseBody> = call.execute()

                // 结构化返回
                val payload: ApiResult<TopicListResult>

                // http请求是否成功
                if (response.isSuccessful) {
                    holder.value?.code = response.code()
                    // errNo starts at -1, so a body with no error object ends as ApiError(-1,
                    // ...), not success.
                    var errNo = -1
                    var errMsg: String = ""
                    var newPayload: TopicListResult? = null

                    payload = when {
                        // Only a String or ResponseBody result type uses the body as is. Every
                        // other type is streamed as JSON.
                        String::class.java.isAssignableFrom(TopicListResult::class.java) -> {
                            // 响应数据是string类型时, 解析成string
                            ApiResult.ApiSuccess((response.body()?.string()
                                    ?: "") as Any as TopicListResult)
                        }
                        ResponseBody::class.java.isAssignableFrom(TopicListResult::class.java) -> {
                            // 响应数据是ResponseContent类型时, 直接解析
                            ApiResult.ApiSuccess(response.body() as Any? as TopicListResult)
                        }
                        else -> {
                            // 默认按json解析
                            response.body().use { body ->
                                val reader: JsonReader = GsonUtils.getGson().newJsonReader(body?.charStream())
                                // The body must be one JSON object; each top-level field is
                                // matched by name and read in place, so the stream is parsed once
                                // without building a tree.
                                reader.beginObject()
                                while (reader.hasNext()) {
                                    when (reader.nextName()) {
                                        // This field is read as DelayConfig2, whose retryCount and
                                        // label become the error number and message; if the
                                        // adapter returns null, both keep their starting values.
                                        StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                            val ej: DelayConfig2? = GsonUtils.getGson()
                                                .getAdapter(DelayConfig2::class.java)
                                                .read(reader)
                                            if (ej != null) {
                                                errNo = ej.retryCount
                                                errMsg = ej.label
                                            }
                                        }
                                        StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                            newPayload =
                                                GsonUtils.getGson().getAdapter(TopicListTypeToken())
                                                    .read(reader)
                                        }
                                        else -> {
                                            // Unknown fields must be skipped so the reader sits on
                                            // the next name; otherwise nextName would meet the
                                            // leftover value and throw.
                                            reader.skipValue()
                                        }
                                    }
                                }
                                reader.endObject()
                                // level always gets errNo, but detail is set only for a nonzero
                                // code; that detail is what ServiceErrorToastRunnable shows for a
                                // successful HTTP response.
                                holder.value?.level = errNo
                                if (errNo != 0) {
                                    holder.value?.detail = errMsg
                                }
                                // 没有解析到数据时也视为成功
                                if (errNo != 0) {
                                    ApiResult.ApiError(errNo, errMsg)
                                } else {
                                    if (newPayload == null) {
                                        // With errNo 0 and no payload field, an empty result is
                                        // built by reflection; Class.newInstance needs an
                                        // accessible no-argument constructor, and if it throws,
                                        // the catch below returns ApiError(-1).
                                        ApiResult.ApiSuccess(TopicListResult::class.java.newInstance())
                                    } else {
                                        ApiResult.ApiSuccess(newPayload)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // http请求错误
                    val exception = HttpException(response)
                    // The HTTP message goes only to the tag's label; the user sees the generic
                    // service error text.
                    holder.value?.code = exception.code()
                    holder.value?.let { it.label = exception.message() }
                    payload = ApiResult.ApiError(
                        exception.code(),
                        ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                    )
                }

                // Duration is the gap from the tag's timestamp, e.g. timestamp 1000 and now 1250
                // give 250.
                holder.value?.let { r ->
                    r.duration = SystemClock.elapsedRealtime() - r.timestamp
                }
                AnalyticsReporter.trackEvent(holder.value)

                // http错误或特定业务错误码时, 弹出错误提示
                if (holder.value?.level == 34567 || !response.isSuccessful) {
                    // This runs on the IO dispatcher, so the toast is posted to the main thread;
                    // for a successful response the runnable shows the detail stored above.
                    MainThread.postToMainThread(
                        ServiceErrorToastRunnable(
                            response,
                            holder
                        )
                    )
                }

                // 返回结果
                payload
            } catch (error: Throwable) {
                Logger2.error(
                    StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),
                    error
                )
                // The tag is read again from the saved request, since the failure may come before
                // holder was filled; it records the message, level -1 and duration before the
                // no-network toast.
                request?.tag(BillingParcelable::class.java)?.let { bookShare ->
                    bookShare.let {
                        it.label = error.message
                        it.level = -1
                        it.duration = SystemClock.elapsedRealtime() - it.timestamp
                        AnalyticsReporter.trackEvent(it)
                        MainThread.postToMainThread(
                            NoNetToastRunnable(
                                bookShare
                            )
                        )
                    }
                }

                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    } catch (error: Throwable) {
        if (error is CancellationException) throw error
        Logger2.error(
            StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),
            error
        )
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
