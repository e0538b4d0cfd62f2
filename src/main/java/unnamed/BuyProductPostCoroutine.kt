/*
 * Posts JSON-encoded purchase parameters, blocks until the reply arrives and turns it into an
 * ApiResult holding a map. execute reads the BillingParcelable tag of the request and fills it
 * with the flag, status, messages, level and elapsed time, then reports it to AnalyticsReporter. A
 * non-2xx reply becomes ApiError with the service error string. A 2xx body goes through
 * parseSuccess and parseJson, where a non-zero error code also gives ApiError. Toasts go to the
 * main thread through ShowResultMessageRunnable or ProductNoNetToastRunnable.
 */
package unnamed

import android.os.SystemClock
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess

class BuyProductPostCoroutine(
    private val flag: Boolean,
    private val params: Map<String, Any?>
) {


    suspend fun execute(): ApiResult<Map<String?, Void?>?> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // This is declared outside try so the catch block can still reach the request's tag. It
        // stays null if building the call failed.
        var request: Request? = null
        return try {
            // 1. 创建Call并执行
            val call =
                ApiClient.getService().post(JsonBodies.encodeParams(params))

            request = call.request()
            // The holder lets parseSuccess, parseJson and ShowResultMessageRunnable write to and
            // read one tag object. Without a BillingParcelable tag, each record update below is
            // skipped.
            val record2 = ValueHolder<BillingParcelable?>()

            record2.value = request?.tag(BillingParcelable::class.java)
            record2.value?.flag = flag

            // 执行请求
            val response = call.execute()

            // 解析响应
            val result = when {
                !response.isSuccessful -> {
                    val e = HttpException(response)
                    record2.value?.code = e.code()
                    record2.value?.label = e.message()
                    ApiError(
                        e.code(),
                        ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                    )
                }

                else -> parseSuccess(response, record2)
            }

            // 记录耗时并上报
            record2.value?.duration = SystemClock.elapsedRealtime() - (record2.value?.timestamp ?: 0L)
            // The duration set above is the tag's age; for example, 5000 ms now minus a 4200 ms
            // timestamp gives 800. The tag is reported on both success and error replies.
            AnalyticsReporter.trackEvent(record2.value)

            // 处理错误提示
            if (record2.value?.level == 34567 || !response.isSuccessful) {
                // A toast is posted when parseJson stored level 34567 or the HTTP status was
                // outside 2xx.
                MainThread.postToMainThread(
                    ShowResultMessageRunnable(
                        response,
                        record2
                    )
                )
            }


            result
        } catch (e: Throwable) {
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)

            // Any throw from building, executing, parsing or reporting lands here. The tag is read
            // again from the captured request, marked with level -1 and the exception message,
            // then reported before the no-network toast.
            val record2 = request?.tag(BillingParcelable::class.java)
            if (record2 != null) {
                record2.label = e.message
                record2.level = -1
                record2.duration = SystemClock.elapsedRealtime() - record2.timestamp
                AnalyticsReporter.trackEvent(record2)

                MainThread.postToMainThread(
                    ProductNoNetToastRunnable(record2)
                )
            }

            ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseSuccess(
        response: Response<ResponseBody>,
        record: ValueHolder<BillingParcelable?>
    ): ApiResult<Map<String?, Void?>?> {
        record.value?.code = response.code()
        // 检查是否需要直接返回字符串
        return if (String::class.java.isAssignableFrom(Map::class.java)) {
            ApiSuccess((response.body()?.string() ?: "") as Map<String?, Void?>?)
        } else if (ResponseBody::class.java.isAssignableFrom(
                Map::class.java
            )
        ) {
            ApiSuccess(response.body() as Map<String?, Void?>)
        } else {
            // use closes the body once parsing ends, also when parsing throws.
            response.body().use { body ->
                parseJson(
                    body,
                    record
                )
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun parseJson(
        body: ResponseBody?,
        record: ValueHolder<BillingParcelable?>
    ): ApiResult<Map<String?, Void?>?> {
        // If the body has no error object, code stays -1 and the result is ApiError(-1, "").
        var errorMsg = ""
        var code = -1
        var value: Map<String?, Void?>? = null

        val reader = GsonUtils.getGson().newJsonReader(body?.charStream())

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                    val error =
                        GsonUtils.getGson().getAdapter(ErrorBody::class.java)
                            .read(reader)
                    if (error != null) {
                        code = error.code
                        errorMsg = error.message
                    }
                }

                StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> value =
                    GsonUtils.getGson().getAdapter(ProductMapTypeToken())
                        .read(reader)

                else -> reader.skipValue()
            }
        }
        reader.endObject()

        record.value?.level = code

        // Any non-zero code is an error, including the default -1. With code 0, a missing data
        // field gives an empty map instead of null.
        return if (code != 0) {
            record.value?.detail = errorMsg
            ApiError(code, errorMsg)
        } else {
            if (value != null) {
                ApiSuccess(value)
            } else {
                val o = emptyMap<String?, Void?>()
                ApiSuccess(o)
            }
        }
    }
}
