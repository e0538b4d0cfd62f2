/*
 * Fetches or clears a notification count on the server from a background coroutine and hands the
 * count to a caller's callback. Each public sync method builds a parameter map and uses the
 * environment flag to pick one of two request paths. It then runs a Job wrapper that moves to the
 * IO dispatcher and calls a Body method. The wrapper turns any non-cancellation failure into an
 * ApiError carrying the no-network text. Each Body method sends a blocking call and fills the
 * BillingParcelable tag on the request with status, timing and outcome. It reports that tag to
 * analytics, may post a toast to the main thread, and returns an ApiResult of Int parsed from a
 * JSON object whose status field decides success or error.
 */
package unnamed

import android.os.SystemClock
import android.util.Log

import com.google.gson.reflect.TypeToken

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import unnamed.CoroutineScopes.runScoped

import selraren.greater.safely.MainApplication

import unnamed.Request
import okhttp3.ResponseBody

import retrofit2.HttpException
import retrofit2.Response

import sak.ipa.rty.R

/**
 * View model whose coroutines live in viewModelScope, so work started through launchSync is
 * cancelled when the view model is cleared.
 */
class FocusNotifyCounter : BaseViewModel2() {
    /**
     * Fixed delay parts in milliseconds; only addDelay reads them.
     */
    private val syncDelayMs = 300L
    private val focusDelayMs = 400L

    /**
     * Returns focusDelayMs + syncDelayMs + extra and logs the total before returning it; for extra
     * = 100 the result is 400 + 300 + 100 = 800. A negative extra lowers the total, and no bound
     * is applied.
     */
    fun addDelay(extra: Long) : Long {
        val max = focusDelayMs + syncDelayMs + extra
        logDelay(max)
        return max
    }

    /**
     * Writes the given total at info level through android.util.Log, with the tag and the format
     * text produced by StringDecoder when the call runs.
     */
    fun logDelay(max: Long) {
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", max))
    }

    /**
     * Clears the count on the server and drops the ApiResult from either job, so the outcome shows
     * up only through the record, analytics and toasts that the Body methods produce.
     */
    fun syncDelFocusNotifyCnt() {
        launchSync {
            // The summary map is built inside the coroutine, so this work runs on the IO
            // dispatcher and not on the caller's thread.
            val params = ApiParams.Account2.buildAccountSummary()
            // The environment flag picks the path: the Post path sends a JSON body and marks the
            // record flag true, and the other path passes asJson false and flag false.
            if (MainApplication.isIguanaEnv) {
                runScoped { delFocusPostJob(true, params) }
            } else {
                // prepare is handed the map before the Alt job runs, so whatever it does happens
                // before the request is built from that map.
                JsonBodies.prepare(params)
                runScoped { delFocusAltJob(false, false, params) }
            }
        }
    }

    /**
     * Reads the count and passes it to cb. cb is called from the coroutine on the IO dispatcher,
     * not the main thread, so a callback that touches views must switch threads itself. cb runs
     * only from inside the block given to handleResult.
     */
    fun syncFocusNotifyCnt(cb : (Int) -> Unit) {
        launchSync {
            val params = ApiParams.Account2.buildAccountStatus()
            // Both branches yield ApiResult<Int>, so the handler below treats the two paths alike.
            val result = if (MainApplication.isIguanaEnv) {
                runScoped { focusPostJob(true, params) }
            } else {
                JsonBodies.prepare(params)
                runScoped { focusAltJob(false, false, params) }
            }
            result.handleResult<Int> {
                cb(it.data)
            }
        }
    }

    // Starts the block in the view model's scope on the IO dispatcher.
    private fun launchSync(block: suspend CoroutineScope.() -> Unit) {
        // CoroutineStart.DEFAULT schedules the block at once. The launched Job is not returned, so
        // a caller cannot cancel a single sync, only the whole scope.
        viewModelScope.launch(CoroutineDispatchers.io(), CoroutineStart.DEFAULT, block)
    }

    /**
     * Wraps delFocusPostBody: it switches to the IO dispatcher and, after logging, converts any
     * non-cancellation throwable that escapes into ApiError(-1, no-network text).
     */
    private suspend fun delFocusPostJob(flag: Boolean, params: Map<String, Any>): ApiResult<Int> {
        try {
            return withContext(CoroutineDispatchers.io()) {
                delFocusPostBody(flag, params)
            }
        } catch (error: Throwable) {
            // Cancellation is rethrown so that a cleared view model stops the coroutine instead of
            // getting an ApiError as if the network had failed.
            if (error is CancellationException) throw error
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Same wrapper as delFocusPostJob, but for the Alt body, passing asJson through so the caller
     * chooses between a JSON body and the raw map.
     */
    private suspend fun delFocusAltJob(
        flag: Boolean,
        asJson: Boolean,
        params: Map<String, Any>
    ): ApiResult<Int> {
        try {
            return withContext(CoroutineDispatchers.io()) {
                delFocusAltBody(flag, asJson, params)
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Wrapper for the status read on the Post path; the ApiResult it returns is what
     * syncFocusNotifyCnt passes to handleResult.
     */
    private suspend fun focusPostJob(flag: Boolean, params: Map<String, Any>): ApiResult<Int> {
        try {
            return withContext(CoroutineDispatchers.io()) {
                focusPostBody(flag, params)
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Wrapper for the status read on the Alt path; syncFocusNotifyCnt passes asJson false, so the
     * map reaches post without conversion.
     */
    private suspend fun focusAltJob(flag: Boolean, asJson: Boolean, params: Map<String, Any>): ApiResult<Int> {
        try {
            return withContext(CoroutineDispatchers.io()) {
                focusAltBody(flag, asJson, params)
            }
        } catch (error: Throwable) {
            if (error is CancellationException) throw error
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Runs one blocking request and maps it to an ApiResult, recording the outcome on the
     * request's BillingParcelable tag. The tag is read and its flag set before execute. The same
     * object later gets code, level, detail, label and duration and is passed to analytics.
     */
    private suspend fun delFocusPostBody(flag: Boolean, params: Map<String, Any>): ApiResult<Int> {
        // Declared outside try so the catch block can still reach the tag when execute or parsing
        // throws; it stays null if building the call failed.
        var request: Request? = null
        try {
            val call = ApiClient.getService().post(params.toJsonBody())
            request = call.request()
            // OkHttp's Request.tag(Class) returns the tag of that type or null, which is why every
            // write to record is null-guarded.
            var record = request?.tag(BillingParcelable::class.java)
            record?.flag = flag
            // execute blocks the current thread, which is why each Body call runs under
            // withContext on the IO dispatcher.
            val response = call.execute()
            // A non-2xx status yields ApiError with the HTTP code and a generic service-error
            // text, and the body is not parsed. For a 500 the record gets code 500 and the
            // exception's message as its label.
            val result = if (!response.isSuccessful) {
                val exception = HttpException(response)
                if (record != null) {
                    record.code = exception.code()
                    record.label = exception.message()
                }
                ApiResult.ApiError(
                    exception.code(),
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            } else {
                record?.code = response.code()
                if (String::class.java.isAssignableFrom(Int::class.javaObjectType)) {
                    val str = response.body()?.string() ?: ""
                    val value = str as Int
                    ApiResult.ApiSuccess(value)
                } else if (ResponseBody::class.java.isAssignableFrom(Int::class.javaObjectType)) {
                    val rawBody = response.body() ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int")
                    ApiResult.ApiSuccess(rawBody as Int)
                } else {
                    // use closes the response body when parsing ends or throws, which releases the
                    // connection.
                    response.body().use { body ->
                        val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
                        // The body must be a JSON object; beginObject throws on anything else, and
                        // the catch block then returns ApiError(-1).
                        reader.beginObject()
                        // level starts at -1, so a body without the status field is treated as an
                        // error and not as success.
                        var level = -1
                        var detail = ""
                        var realData: Int? = null
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            // One field is read as a DelayConfig2 whose retryCount becomes the
                            // level and whose label becomes the message. Another field is read as
                            // the Int payload. All other fields are skipped, so extra keys do not
                            // break parsing.
                            if (name == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                val config = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                                if (config != null) {
                                    level = config.retryCount
                                    detail = config.label
                                }
                            } else if (name == StringDecoder.decode("AQQYXgYeEkstEBgHAA===")) {
                                realData = GsonUtils.getGson().getAdapter(object: TypeToken<Int>() {}).read(reader)
                            } else {
                                // skipValue consumes a nested object or array whole, leaving the
                                // reader on the next name.
                                reader.skipValue()
                            }
                        }
                        reader.endObject()
                        record?.level = level
                        // Trace: a status field with retryCount 0 and a payload of 5 gives
                        // ApiSuccess(5). Level 0 with no payload gives ApiSuccess(0). No status
                        // field gives ApiError(-1, "") because detail stays empty. Any nonzero
                        // level, such as 34567, gives ApiError(level, detail).
                        if (level != 0) {
                            record?.detail = detail
                            ApiResult.ApiError(level, detail)
                        } else {
                            if (realData == null) {
                                ApiResult.ApiSuccess(0)
                            } else {
                                ApiResult.ApiSuccess(realData)
                            }
                        }
                    }
                }
            }
            // Duration is the number of milliseconds since the record's timestamp: with timestamp
            // 1000 and elapsedRealtime 1250 it is 250. elapsedRealtime is monotonic, so changes to
            // the wall clock do not skew it.
            if (record != null) {
                record.duration = SystemClock.elapsedRealtime() - record.timestamp
            }
            // Analytics is reported once per call, after code, level and duration are set, and the
            // call is made even when record is null.
            AnalyticsReporter.trackEvent(record)
            // Toast for a failed HTTP call or for the 34567 status
            if ((record != null && record.level == 34567) || !response.isSuccessful) {
                // The toast is posted to the main thread because this code runs on an IO thread;
                // the response goes along so the task can choose its text.
                MainThread.postToMainThread(ResponseToastTask(response, record))
            }
            return result
        } catch (error: Throwable) {
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            var record = request?.tag(BillingParcelable::class.java)
            if (record != null) {
                record.label = error.message
                record.level = -1
                record.duration = SystemClock.elapsedRealtime() - record.timestamp
                AnalyticsReporter.trackEvent(record)
                MainThread.postToMainThread(NoNetToastTask(record))
            }
            // Here the caller gets the no-network text whatever the actual throwable was.
            return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Main-thread task: for a successful response it shows the server detail stored on the record,
     * otherwise the service-error string. It reads record.detail when it runs, after the body
     * method set it.
     */
    private class ResponseToastTask(val response: Response<ResponseBody>, val record: BillingParcelable?) : Runnable {
        override fun run() {
            ToastHelper.show(
                MainApplication.getContext(), if (response.isSuccessful) record?.detail
                else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            )
        }
    }

    /**
     * Main-thread task that shows the no-network string.
     */
    private class NoNetToastTask(val record: BillingParcelable?) : Runnable {
        override fun run() {
            ToastHelper.show(
                MainApplication.getContext(), ResourceUtils.getString(R.string.iguana_no_net)
            )
        }
    }

    /**
     * Alt counterpart of delFocusPostBody with the same parsing and recording; the request body is
     * the map converted by toJsonBody when asJson is true, otherwise the map itself.
     */
    private suspend fun delFocusAltBody(flag: Boolean, asJson: Boolean, params: Map<String, Any>): ApiResult<Int> {
        var request: Request? = null
        try {
            val service = ApiClient.getService()
            val call = service.post(if (asJson) params.toJsonBody() else params)
            request = call.request()
            var record = request?.tag(BillingParcelable::class.java)
            record?.flag = flag
            val response = call.execute()
            val result = if (!response.isSuccessful) {
                val exception = HttpException(response)
                if (record != null) {
                    record.code = exception.code()
                    record.label = exception.message()
                }
                ApiResult.ApiError(
                    exception.code(),
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            } else {
                record?.code = response.code()
                if (String::class.java.isAssignableFrom(Int::class.javaObjectType)) {
                    val str = response.body()?.string() ?: ""
                    val value = str as Int
                    ApiResult.ApiSuccess(value)
                } else if (ResponseBody::class.java.isAssignableFrom(Int::class.javaObjectType)) {
                    val rawBody = response.body() ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int")
                    ApiResult.ApiSuccess(rawBody as Int)
                } else {
                    response.body().use { body ->
                        val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        // Same default as the Post body: a missing status field leaves -1 and
                        // yields an error.
                        var level = -1
                        var detail = ""
                        var realData: Int? = null
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            if (name == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                val config = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                                if (config != null) {
                                    level = config.retryCount
                                    detail = config.label
                                }
                            } else if (name == StringDecoder.decode("AQQYXgYeEkstEBgHAA===")) {
                                realData = GsonUtils.getGson().getAdapter(object: TypeToken<Int>() {}).read(reader)
                            } else {
                                reader.skipValue()
                            }
                        }
                        reader.endObject()
                        record?.level = level
                        // Only level 0 counts as success; a negative or positive status produces
                        // ApiError carrying the server's label as its message.
                        if (level != 0) {
                            record?.detail = detail
                            ApiResult.ApiError(level, detail)
                        } else {
                            if (realData == null) {
                                ApiResult.ApiSuccess(0)
                            } else {
                                ApiResult.ApiSuccess(realData)
                            }
                        }
                    }
                }
            }
            // Timing covers building the call, execution and parsing, since the timestamp is read
            // from the record only here.
            if (record != null) {
                record.duration = SystemClock.elapsedRealtime() - record.timestamp
            }
            AnalyticsReporter.trackEvent(record)
            // A successful HTTP call shows a toast only when the level is 34567; other nonzero
            // levels return an error without a toast.
            if ((record != null && record.level == 34567) || !response.isSuccessful) {
                MainThread.postToMainThread(ResponseToastTask(response, record))
            }
            return result
        } catch (error: Throwable) {
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            // Reads the tag again from request because the record from the try block is out of
            // scope here.
            var record = request?.tag(BillingParcelable::class.java)
            if (record != null) {
                record.label = error.message
                record.level = -1
                record.duration = SystemClock.elapsedRealtime() - record.timestamp
                AnalyticsReporter.trackEvent(record)
                MainThread.postToMainThread(NoNetToastTask(record))
            }
            return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Status-read body on the Post path; same flow as delFocusPostBody, and the Int it returns is
     * the count that syncFocusNotifyCnt hands to its callback.
     */
    private suspend fun focusPostBody(flag: Boolean, params: Map<String, Any>): ApiResult<Int> {
        var request: Request? = null
        try {
            val call = ApiClient.getService().post(params.toJsonBody())
            request = call.request()
            var record = request?.tag(BillingParcelable::class.java)
            record?.flag = flag
            val response = call.execute()
            val result = if (!response.isSuccessful) {
                val exception = HttpException(response)
                if (record != null) {
                    record.code = exception.code()
                    record.label = exception.message()
                }
                ApiResult.ApiError(
                    exception.code(),
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            } else {
                record?.code = response.code()
                if (String::class.java.isAssignableFrom(Int::class.javaObjectType)) {
                    val str = response.body()?.string() ?: ""
                    val value = str as Int
                    ApiResult.ApiSuccess(value)
                } else if (ResponseBody::class.java.isAssignableFrom(Int::class.javaObjectType)) {
                    val rawBody = response.body() ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int")
                    ApiResult.ApiSuccess(rawBody as Int)
                } else {
                    response.body().use { body ->
                        val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        var level = -1
                        var detail = ""
                        var realData: Int? = null
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            if (name == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                val config = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                                if (config != null) {
                                    level = config.retryCount
                                    detail = config.label
                                }
                            } else if (name == StringDecoder.decode("AQQYXgYeEkstEBgHAA===")) {
                                // The payload field may be absent or JSON null, so the value read
                                // is kept nullable and replaced by 0 below.
                                realData = GsonUtils.getGson().getAdapter(object: TypeToken<Int>() {}).read(reader)
                            } else {
                                reader.skipValue()
                            }
                        }
                        reader.endObject()
                        record?.level = level
                        if (level != 0) {
                            record?.detail = detail
                            ApiResult.ApiError(level, detail)
                        } else {
                            // A null payload with level 0 becomes a count of 0, so the success
                            // value is never null.
                            if (realData == null) {
                                ApiResult.ApiSuccess(0)
                            } else {
                                ApiResult.ApiSuccess(realData)
                            }
                        }
                    }
                }
            }
            if (record != null) {
                record.duration = SystemClock.elapsedRealtime() - record.timestamp
            }
            AnalyticsReporter.trackEvent(record)
            if ((record != null && record.level == 34567) || !response.isSuccessful) {
                MainThread.postToMainThread(ResponseToastTask(response, record))
            }
            return result
        } catch (error: Throwable) {
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            var record = request?.tag(BillingParcelable::class.java)
            if (record != null) {
                record.label = error.message
                record.level = -1
                record.duration = SystemClock.elapsedRealtime() - record.timestamp
                AnalyticsReporter.trackEvent(record)
                MainThread.postToMainThread(NoNetToastTask(record))
            }
            return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Status-read body on the Alt path; syncFocusNotifyCnt reaches it through focusAltJob with
     * asJson false, so the map goes unconverted.
     */
    private suspend fun focusAltBody(flag: Boolean, asJson: Boolean, params: Map<String, Any>): ApiResult<Int> {
        var request: Request? = null
        try {
            val service = ApiClient.getService()
            val call = service.post(if (asJson) params.toJsonBody() else params)
            request = call.request()
            var record = request?.tag(BillingParcelable::class.java)
            record?.flag = flag
            val response = call.execute()
            val result = if (!response.isSuccessful) {
                val exception = HttpException(response)
                if (record != null) {
                    record.code = exception.code()
                    record.label = exception.message()
                }
                ApiResult.ApiError(
                    exception.code(),
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            } else {
                record?.code = response.code()
                if (String::class.java.isAssignableFrom(Int::class.javaObjectType)) {
                    val str = response.body()?.string() ?: ""
                    val value = str as Int
                    ApiResult.ApiSuccess(value)
                } else if (ResponseBody::class.java.isAssignableFrom(Int::class.javaObjectType)) {
                    val rawBody = response.body() ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Int")
                    ApiResult.ApiSuccess(rawBody as Int)
                } else {
                    response.body().use { body ->
                        val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        var level = -1
                        var detail = ""
                        var realData: Int? = null
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            if (name == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                val config = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                                if (config != null) {
                                    level = config.retryCount
                                    detail = config.label
                                }
                            } else if (name == StringDecoder.decode("AQQYXgYeEkstEBgHAA===")) {
                                // TypeToken<Int> resolves to Gson's boxed Integer adapter, which
                                // returns null for a JSON null.
                                realData = GsonUtils.getGson().getAdapter(object: TypeToken<Int>() {}).read(reader)
                            } else {
                                reader.skipValue()
                            }
                        }
                        reader.endObject()
                        // level is stored on the record before the success check, so analytics and
                        // the 34567 toast test see it on both outcomes.
                        record?.level = level
                        if (level != 0) {
                            record?.detail = detail
                            ApiResult.ApiError(level, detail)
                        } else {
                            if (realData == null) {
                                ApiResult.ApiSuccess(0)
                            } else {
                                ApiResult.ApiSuccess(realData)
                            }
                        }
                    }
                }
            }
            if (record != null) {
                record.duration = SystemClock.elapsedRealtime() - record.timestamp
            }
            AnalyticsReporter.trackEvent(record)
            // Uses the record's stored level, not the local variable, so this test depends on a
            // tag being present for the success case.
            if ((record != null && record.level == 34567) || !response.isSuccessful) {
                MainThread.postToMainThread(ResponseToastTask(response, record))
            }
            return result
        } catch (error: Throwable) {
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            var record = request?.tag(BillingParcelable::class.java)
            if (record != null) {
                record.label = error.message
                record.level = -1
                record.duration = SystemClock.elapsedRealtime() - record.timestamp
                AnalyticsReporter.trackEvent(record)
                MainThread.postToMainThread(NoNetToastTask(record))
            }
            // The code -1 matches the one the Job wrappers use, so callers cannot tell an error
            // caught here from one caught in the wrapper.
            return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
