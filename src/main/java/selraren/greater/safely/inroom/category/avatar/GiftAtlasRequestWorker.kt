/*
 * Executes one blocking API call with the payload always sent as a JSON body and converts the
 * response into an ApiResult<ConfigParcel>. run() sets the marker on the BillingParcelable tag of
 * the request, reads the response, times and reports it, and queues a main-thread Runnable when
 * the reply needs a toast. readResponse() turns non-2xx replies into errors, and parseBody() reads
 * the JSON envelope's error object and data field. A ValueHolder shares the tag record across
 * these steps so each can update it.
 */
package selraren.greater.safely.inroom.category.avatar

import android.os.SystemClock
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.AnalyticsReporter
import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.BillingParcelable
import unnamed.ConfigParcel
import unnamed.ErrorBody
import unnamed.GsonUtils
import unnamed.Logger2
import unnamed.MainThread
import unnamed.ResourceUtils
import unnamed.StringResolver
import unnamed.ValueHolder
import unnamed.toJsonBody

internal class GiftAtlasRequestWorker(
    private val marker: Boolean,
    private val payload: Map<String, Any?>
) {

    suspend fun run(): ApiResult<ConfigParcel> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Declared before the try so the catch block can fetch the tag record; it is null if the
        // failure happens before request() returns.
        var holder: Request? = null
        val dh = ValueHolder<BillingParcelable?>()
        try {
            val xy1 = ApiClient.api()
            val call = xy1.get(payload.toJsonBody())
            holder = call.request()
            // The record may be absent; every later write uses ?., so a request without this tag
            // is not annotated, though trackEvent still receives null.
            dh.value = holder?.tag(BillingParcelable::class.java)
            dh.value?.flag = marker
            val response = call.execute()
            val result = readResponse(response, dh)
            // Duration is taken after parsing, so it also covers reading the body.
            dh.value?.duration = SystemClock.elapsedRealtime() - (dh.value?.timestamp ?: 0L)
            AnalyticsReporter.trackEvent(dh.value)
            // Show a toast on HTTP failure or on the server's special status code
            if (dh.value?.level == 34567 || !response.isSuccessful) {
                // Posted when HTTP fails or when parseBody stored envelope code 34567 as the
                // level.
                MainThread.postToMainThread(ShowRxRequestResultRunnable(response, dh))
            }
            return result
        } catch (t: Throwable) {
            // Network, HTTP-layer and parsing failures all end here with level -1, a tracked event
            // and ApiError(-1) carrying the no-net text.
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
            val dj = holder?.tag(BillingParcelable::class.java)
            dj?.apply {
                label = t.message
                level = -1
                duration = SystemClock.elapsedRealtime() - timestamp
                AnalyticsReporter.trackEvent(this)
                MainThread.postToMainThread(ShowRxNoNetToastRunnable(this))
            }
            val msg = ResourceUtils.getString(R.string.iguana_no_net)
            return ApiResult.ApiError(-1, msg)
        }
    }

    private fun readResponse(resp: Response<ResponseBody>, dh: ValueHolder<BillingParcelable?>): ApiResult<ConfigParcel> {
        // For example, a 404 reply yields ApiError(404) with the join-room error text, and the
        // record gets the same code and HttpException's message.
        if (!resp.isSuccessful) {
            val err = HttpException(resp)
            dh.value?.apply {
                code = err.code()
                label = err.message()
            }
            val ime = ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            return ApiResult.ApiError(err.code(), ime)
        }
        dh.value?.code = resp.code()
        // Unless ConfigParcel is a String or ResponseBody subtype, neither raw branch applies and
        // the JSON envelope is parsed.
        var resultType = ConfigParcel::class.java
        if (String::class.java.isAssignableFrom(resultType)) {
            var data: Any = resp.body()?.string() ?: ""
            return ApiResult.ApiSuccess(data as ConfigParcel)
        }
        if (ResponseBody::class.java.isAssignableFrom(resultType)) {
            val data = resp.body() as Any
            return ApiResult.ApiSuccess(data as ConfigParcel)
        }
        return parseBody(resp.body(), dh)
    }

    private fun parseBody(body: ResponseBody?, dh: ValueHolder<BillingParcelable?>): ApiResult<ConfigParcel> {
        // With these defaults, a body lacking the error object, or holding a null one, gives
        // ApiError(-1, ""); success needs an explicit code of 0.
        var code = -1
        var msg = ""
        var data: Any? = null
        var iterator = body
        // The body is closed after reading, even if a reader call throws.
        iterator.use { i ->
            val reader1 = GsonUtils.getGson().newJsonReader(i?.charStream())
            reader1.apply {
                beginObject()
                while (hasNext()) {
                    val key = nextName()
                    if (key == StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")) {
                        val err1 = GsonUtils.getGson().getAdapter(ErrorBody::class.java).read(this)
                        if (err1 != null) {
                            code = err1.retryCount
                            msg = err1.label
                        }
                    } else if (key == StringResolver.decode("AQQYXgYeEkstEBgHAA===")) {
                        var resultToken = RxResultTypeToken()
                        data = GsonUtils.getGson().getAdapter(resultToken).read(this)
                    } else {
                        // Unrecognised keys are skipped, so key order and extra fields do not
                        // matter.
                        skipValue()
                    }
                }
                endObject()
            }
            // Stored even when 0, so run() can test it against 34567.
            dh.value?.level = code
            return if (code != 0) {
                dh.value?.detail = msg
                ApiResult.ApiError(code, msg)
            } else if (data == null) {
                // Code 0 with missing or null data still succeeds with a reflectively built empty
                // ConfigParcel.
                ApiResult.ApiSuccess(ConfigParcel::class.java.newInstance())
            } else {
                ApiResult.ApiSuccess(data!! as ConfigParcel)
            }
        }
    }
}
