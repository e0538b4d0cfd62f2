/*
 * Runs one synchronous API call for a payload and turns the HTTP response into an
 * ApiResult<ConfigParcel>, recording timing, status and messages on the BillingParcelable attached
 * to the request as a tag. run() builds and executes the call, readResponse() separates HTTP
 * failures from successes, and parseBody() streams the JSON envelope into an error code, a message
 * and data. A ValueHolder carries the tag record through all three steps, so later steps read
 * fields that earlier ones filled. Toasts are posted to the main thread as Runnables, since run()
 * itself is meant to run off it.
 */
package selraren.greater.safely.inroom.category.avatar

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import selraren.greater.safely.Strategycentertadvappinfo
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
import unnamed.ToastHelper
import unnamed.ValueHolder
import unnamed.toJsonBody

internal class GiftAtlasConditionalRequestWorker(
    private val marker: Boolean,
    private val useJson: Boolean,
    private val payload: Map<String, Any?>
) {

    suspend fun run(): ApiResult<ConfigParcel> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Kept outside the try so the catch block can still read the request tag if execute() or
        // parsing throws; if the failure comes before request() returns, it stays null and no
        // event is tracked.
        var holder: Request? = null
        val dh = ValueHolder<BillingParcelable?>()
        try {
            val xy1 = ApiClient.api()
            // With useJson the map is sent as a JSON body; otherwise the map itself is passed to
            // get().
            val call = xy1.get(if (useJson) payload.toJsonBody() else payload)
            holder = call.request()
            dh.value = holder?.tag(BillingParcelable::class.java)
            dh.value?.flag = marker
            val response = call.execute()
            val result = readResponse(response, dh)
            // The elapsed time since the record's timestamp is measured after parsing, so it
            // includes reading the body; if no record is tagged, the whole assignment is skipped.
            dh.value?.duration = SystemClock.elapsedRealtime() - (dh.value?.timestamp ?: 0L)
            AnalyticsReporter.trackEvent(dh.value)
            // Show a toast on HTTP failure or on the server's special status code
            if (dh.value?.level == 34567 || !response.isSuccessful) {
                // The level checked above is the envelope code that parseBody stored, so a
                // successful HTTP reply whose code is 34567 still gets a toast, which shows the
                // server message.
                MainThread.postToMainThread(
                    RequestResultToastTask(
                        response,
                        dh
                    )
                )
            }
            return result
        } catch (t: Throwable) {
            // Any throwable ends here, including a parse error in a 2xx reply: the record is
            // marked with level -1 and the exception message, tracked, and a no-net toast is
            // queued, and the caller gets ApiError(-1) with the no-net text.
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
            val dj = holder?.tag(BillingParcelable::class.java)
            dj?.apply {
                label = t.message
                level = -1
                duration = SystemClock.elapsedRealtime() - timestamp
                AnalyticsReporter.trackEvent(this)
                MainThread.postToMainThread(NoNetToastTask(this))
            }
            val msg = ResourceUtils.getString(R.string.iguana_no_net)
            return ApiResult.ApiError(-1, msg)
        }
    }

    private fun readResponse(
        resp: Response<ResponseBody>,
        dh: ValueHolder<BillingParcelable?>
    ): ApiResult<ConfigParcel> {
        // Non-2xx replies never reach JSON parsing. HttpException supplies the status code and
        // message for the record, and the caller gets that status with the generic join-room error
        // text; for example, a 503 becomes ApiError(503, ...).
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
        // The two assignability checks return the raw body text or the ResponseBody itself only if
        // ConfigParcel is a subtype of String or ResponseBody; otherwise the body is parsed as a
        // JSON envelope below.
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

    private fun parseBody(
        body: ResponseBody?,
        dh: ValueHolder<BillingParcelable?>
    ): ApiResult<ConfigParcel> {
        // code starts at -1, so an envelope without the error key, or with a null error object,
        // yields ApiError(-1, "") rather than success; only an explicit 0 from that object counts
        // as success.
        var code = -1
        var msg = ""
        var data: Any? = null
        var iterator = body
        // use closes the body once parsing ends, whether it returns or throws.
        iterator.use { i ->
            val reader1 = GsonUtils.getGson().newJsonReader(i?.charStream())
            reader1.apply {
                // Keys may appear in any order, and unknown keys are skipped so extra fields do
                // not break parsing, but the top level must be a JSON object or beginObject()
                // throws.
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
                        var resultToken = ResultTypeToken()
                        data = GsonUtils.getGson().getAdapter(resultToken).read(this)
                    } else {
                        skipValue()
                    }
                }
                endObject()
            }
            // The code is stored as the record's level even on success, which is what run()
            // compares with 34567.
            dh.value?.level = code
            return if (code != 0) {
                dh.value?.detail = msg
                ApiResult.ApiError(code, msg)
            } else if (data == null) {
                // A zero code with no data still succeeds, using a ConfigParcel built
                // reflectively, which needs an accessible no-argument constructor.
                ApiResult.ApiSuccess(ConfigParcel::class.java.newInstance())
            } else {
                ApiResult.ApiSuccess(data!! as ConfigParcel)
            }
        }
    }

    /**
     * Subclassing TypeToken captures ConfigParcel as the type for Gson's adapter lookup.
     */
    class ResultTypeToken : TypeToken<ConfigParcel>()

    class RequestResultToastTask(
        private val resp: Response<ResponseBody>,
        private val dh: ValueHolder<BillingParcelable?>
    ) : Runnable {
        /**
         * On a successful reply it shows the record's detail, which parseBody set to the envelope
         * message for a non-zero code; on an HTTP failure it shows the generic join-room error
         * text.
         */
        override fun run() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val msg = if (resp.isSuccessful) {
                dh.value?.detail
            } else {
                ResourceUtils.getString(
                    R.string.iguana_join_room_service_net_error
                )
            }
            ToastHelper.showToast(Strategycentertadvappinfo.getInstance(), msg)
        }
    }

    /**
     * Queued by run()'s catch block, it shows the fixed no-net text whatever the failure was.
     */
    class NoNetToastTask(dj: BillingParcelable) : Runnable {
        override fun run() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            ToastHelper.showToast(
                Strategycentertadvappinfo.getInstance(),
                ResourceUtils.getString(R.string.iguana_no_net)
            )
        }
    }
}
