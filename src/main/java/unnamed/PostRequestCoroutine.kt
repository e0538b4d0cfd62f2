/*
 * Posts params, either JSON-encoded or as given, blocks on the call and returns an ApiResult of
 * Any; PostRequestWrapper runs it on the IO dispatcher. The request's BillingParcelable tag is
 * filled with flag, status, level, messages and duration, then reported to AnalyticsReporter.
 * Failures post RoomNetErrorToast or NoNetToastRunnable to the main thread. parseSuccess and
 * parseJson read the JSON envelope, where code 0 means success.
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

internal class PostRequestCoroutine(
    private val flag: Boolean,
    private val encodeJson: Boolean,
    private val params: Map<String, Any?>
) {

    suspend fun execute(): ApiResult<Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var request: Request? = null
        return try {
            // 1. 创建Call并执行
            val call = ApiClient.getService().post(if (encodeJson) JsonBodies.encodeParams(params) else params)

            request = call.request()
            // RoomNetErrorToast later gets this same tag inside an ObjectRef, so it sees whatever
            // parseJson wrote, such as detail.
            val record = ValueHolder<BillingParcelable?>()
            record.value = request?.tag(BillingParcelable::class.java)
            record.value?.flag = flag

            // 执行请求
            val response = call.execute()

            // 解析响应
            val result = when {
                !response.isSuccessful -> {
                    val e = HttpException(response)
                    record.value?.code = e.code()
                    record.value?.label = e.message()
                    ApiError(e.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                }
                else -> parseSuccess(response, record)
            }

            // 记录耗时并上报
            record.value?.duration = SystemClock.elapsedRealtime() - (record.value?.timestamp ?: 0L)
            AnalyticsReporter.trackEvent(record.value)

            // 处理错误提示
            if (record.value?.level == 34567 || !response.isSuccessful) {
                    // As on the buy path, a stored level of 34567 or a non-2xx status posts this
                    // toast.
                    MainThread.postToMainThread(
                        RoomNetErrorToast(
                            response,
                            kotlin.jvm.internal.Ref.ObjectRef<BillingParcelable?>().also { it.element = record.value }
                        )
                    )
            }


            result
        } catch (e: Throwable) {
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)

            // Reaching here means creating, executing or parsing the call threw. Without a tag
            // nothing is reported or shown, but the caller still gets ApiError(-1) with the
            // no-network text.
            val record = request?.tag(BillingParcelable::class.java)
            if (record != null) {
                record.label = e.message
                record.level = -1
                record.duration = SystemClock.elapsedRealtime() - record.timestamp
                AnalyticsReporter.trackEvent(record)

                MainThread.postToMainThread(
                    NoNetToastRunnable(record)
                )
            }

            ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    private fun parseSuccess(response: Response<ResponseBody>, record: ValueHolder<BillingParcelable?>): ApiResult<Any> {
        record.value?.code = response.code()
        // 检查是否需要直接返回字符串
        return if (String::class.java.isAssignableFrom(Any::class.java)) {
            ApiSuccess(response.body()?.string() ?: "")
        } else if (ResponseBody::class.java.isAssignableFrom(Any::class.java)) {
            ApiSuccess(response.body() as Any)
        } else {
            // use closes the body after parseJson returns or throws.
            response.body().use { parseJson(it, record) }
        }
    }

    private fun parseJson(body: ResponseBody?, record: ValueHolder<BillingParcelable?>): ApiResult<Any> {
        var errorMsg: String = ""
        var code: Int = -1
        var value: Any? = null

        val reader = GsonUtils.getGson().newJsonReader(body?.charStream())

        // beginObject throws on a body that is not a JSON object, and execute's catch turns that
        // into ApiError(-1).
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.nextName()) {
                StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                    GsonUtils.getGson()
                        .getAdapter(ErrorBody::class.java)
                        .read(reader)?.also {
                            code = it.code
                            errorMsg = it.message
                        }
                }
                StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                    value = GsonUtils.getGson()
                        .getAdapter(RequestTypeToken())
                        .read(reader)
                }
                else -> reader.skipValue()
            }
        }
        reader.endObject()

        record.value?.level = code

        // An error object with code 0 plus a data field gives ApiSuccess of the data. Code 0
        // without data gives a plain new Object. A missing error object leaves code at -1 and
        // returns ApiError(-1, "").
        return if (code != 0) {
            record.value?.detail = errorMsg
            ApiError(code, errorMsg)
        } else {
            value?.let {
                ApiSuccess(it)
            } ?: ApiSuccess(Any::class.java.newInstance())
        }
    }
}
