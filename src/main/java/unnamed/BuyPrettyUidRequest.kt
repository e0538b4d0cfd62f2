/*
 * Executes one blocking POST of the params as a JSON body and turns the reply into an ApiResult. A
 * BillingParcelable tag on the request, if present, collects the flag, HTTP code, error level,
 * detail and elapsed time, and is then reported to AnalyticsReporter. It may also trigger a toast
 * posted to the main thread. parseResponse does the HTTP and body checks, while invoke wraps
 * everything so that any throwable becomes ApiError(-1) with the no-network text.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.stream.JsonReader
import kotlin.jvm.internal.Ref
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class BuyPrettyUidRequest(
    private val flag: Boolean,
    private val params: Map<String, Any?>
) {
    operator fun invoke(): ApiResult<Any> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var req: Request? = null
        return try {
            val call = ApiClient.service().postRequest(params.toJsonBody())
            req = call.request()
            // The tag is held in a Ref so that parseResponse and the toast runnable fill and read
            // the same holder.
            val infoRef = Ref.ObjectRef<BillingParcelable?>()
            val info = req?.tag(BillingParcelable::class.java)
            infoRef.element = info
            info?.flag = flag
            val response = call.execute() // 同步
            val result = parseResponse(response, infoRef)
            infoRef.element?.let {
                it.duration = SystemClock.elapsedRealtime() - it.timestamp
            }
            AnalyticsReporter.trackEvent(infoRef.element)
            // Because && binds tighter than ||, a toast is posted either when the tag reports
            // level 34567 or when the HTTP status is unsuccessful.
            if (infoRef.element != null && infoRef.element!!.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(NetErrorToast(response, infoRef))
            }
            result
        } catch (t: Throwable) {
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
            val info = req?.tag(BillingParcelable::class.java)
            // Failures from the call or from parsing land here, and the tag, if any, records the
            // message and level -1 before it is reported.
            if (info != null) {
                info.label = t.message
                info.level = -1
            }
            if (info != null) {
                info.duration = SystemClock.elapsedRealtime() - info.timestamp
                AnalyticsReporter.trackEvent(info)
                MainThread.postToMainThread(NoNetToast(info))
            }
            ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    @Throws(Exception::class)
    private fun parseResponse(
        response: Response<ResponseBody>,
        infoRef: Ref.ObjectRef<BillingParcelable?>
    ): ApiResult<Any> {
        // A non-2xx reply stops here with the HTTP code and the join-room error text, without
        // reading the body.
        if (!response.isSuccessful) {
            //http错误
            val e = HttpException(response)
            infoRef.element?.run {
                code = e.code()
                label = e.message()
            }
            return ApiError(
                e.code(),
                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            )
        }
        //检查接口error是否为0
        infoRef.element?.code = response.code()

        val clazz = Any::class.java
        return if (String::class.java.isAssignableFrom(clazz)) {
            val text = response.body()?.string() ?: ""
            ApiSuccess(text)
        } else if (ResponseBody::class.java.isAssignableFrom(clazz)) {
            ApiSuccess(response.body()!!)
        } else {
            response.body().use {
                val gson = GsonUtils.getGson()
                val reader: JsonReader = gson.newJsonReader(it?.charStream())
                var errorBody: Any? = null
                // code stays -1 when the error object is absent, so such a reply becomes
                // ApiError(-1) with the initial detail.
                var code = -1
                var detail = ""
                reader.beginObject()
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    if (name == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=")) {
                        val error = GsonUtils.getGson()
                            .getAdapter(ErrorBody::class.java).read(reader)
                        error?.run {
                            code = retryCount
                            detail = label
                        }
                    } else if (name == StringDecoder.decode("AQQYXgYeEkstEBgHAA===")) {
                        val bean = GsonUtils.getGson()
                            .getAdapter(ObjectTypeToken()).read(reader)
                        errorBody = bean
                    } else {
                        reader.skipValue()
                    }
                }
                reader.endObject()
                infoRef.element?.level = code
                // Only code 0 succeeds. For example, retryCount 0 with the second recognised field
                // present yields ApiSuccess of that value, or a fresh Any without it, while
                // retryCount 5 returns ApiError(5, label).
                when (code) {
                    0 -> {
                        if (errorBody == null) {
                            return ApiSuccess(Any::class.java.newInstance())
                        } else {
                            return ApiSuccess(errorBody!!)
                        }
                    }
                    else -> {
                        infoRef.element?.detail = detail
                        return ApiError(code, detail)
                    }
                }
            }
        }
    }

}
