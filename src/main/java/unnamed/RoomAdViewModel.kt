/*
 * Fetches and caches room-related content: a start advert kept per user in a cache file, a jump
 * target with message lines, a birthday flag and room guide state. Background work goes through
 * launchBlock on viewModelScope with the IO dispatcher, and results return through caller
 * callbacks. The nested request wrapper posts a body through the Retrofit service and reads the
 * reply as a JSON stream. It fills the BillingParcelable tag on the request with code, level and
 * timing, reports it to AnalyticsReporter, and posts a toast runnable to the main thread when a
 * call fails.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R

class RoomAdViewModel : BaseViewModel2() {
    companion object {
        /**
         * The start advert picked from the banner list is kept in the user's cache file for the
         * next launch; with none (null) the kept one is dropped.
         */
        @JvmStatic
        fun startDownload(viewModel: RoomAdViewModel, banner: CpMessageBody?) {
            if (banner != null) {
                viewModel.downloadToCache(banner)
            } else {
                // This path is the cache dir, a decoded separator and the user id, the same one
                // downloadToCache builds, so this delete removes the advert written there; both
                // paths must stay in step.
                File(FileCache.getCacheDirPath() + StringResolver.decode("XAAP=") + Strategycentertadvappinfo.getInstance().getUserId()).delete()
            }
        }

        /**
         * Forwards unchanged to handleJumpResponse; flags and extra are passed along but never
         * read there.
         */
        @JvmStatic
        fun dispatchResult(callback: Function3<Int, String?, String?, Unit>, code: Int, body: String?, flags: Int, extra: Any?) {

            handleJumpResponse(callback, code, body, flags, extra)
        }

        /**
         * The callback runs only when code is 200, the envelope passes
         * JsonResponseHelper.isSuccess and status is nonzero. In every other case nothing is
         * called and parse errors are only logged, so callers get no signal on failure.
         */
        private fun handleJumpResponse(callback: Function3<Int, String?, String?, Unit>, code: Int, body: String?, flags: Int, extra: Any?) {

            val logTag = StringResolver.decode("IBgFTSgAEXgXBgoaDgU==")
                Logger2.info(logTag, StringResolver.format("GgYeTwcRPg1DUkhfQQJJHBEPTy1XS1VT=", code, body))
                if (code == 200) {
                    try {
                        var index = 0
                        // A null body becomes an empty string, which JSONObject rejects by
                        // throwing; the outer catch logs it.
                        val json = JSONObject(body ?: "")
                        if (JsonResponseHelper.isSuccess(json)) {
                            val data = JsonResponseHelper.getData(json)
                            val status = data.optInt(StringResolver.decode("AQQYWwUE="))
                            if (status != 0) {
                                // When the URL key is absent, optString falls back to a formatted
                                // default that includes the app's package name.
                                val jumpUrl = data.optString(StringResolver.decode("GRQGXjwCDQ==="), StringResolver.format("GxUfXhpKTgECGBgKTwxBBhcNS1wXFh5OGFoGAgQBEwQJAE4PSx0RCEIBSxAXXAJJHBEPTy1XSFVQ=", Strategycentertadvappinfo.getInstance().packageName))
                                var message = ""
                                // Message lines are read in their own try, so a missing or
                                // malformed lines array leaves message empty but the callback
                                // still gets status and URL.
                                try {
                                    val lines = data.getJSONObject(StringResolver.decode("EA4FWgweFV0==")).getJSONArray(StringResolver.decode("ABQJQgADFQ==="))
                                    val stringBuilder = StringBuilder()
                                    val length = lines.length()
                                    while (index < length) {
                                        // A newline goes before every line except the first, so
                                        // ["a","b"] gives "a\nb" with no trailing newline.
                                        if (stringBuilder.length > 0) {
                                            stringBuilder.append("\n")
                                        }
                                        stringBuilder.append(lines.getString(index))
                                        index++
                                    }
                                    message = stringBuilder.toString()
                                } catch (e: Exception) {
                                    Logger2.error(StringResolver.decode("IBgFTSgAEXgXBgoaDgU=="), e)
                                }

                                callback.invoke(status, jumpUrl, message)
                            }
                        }
                    } catch (e: Exception) {
                        Logger2.error(StringResolver.decode("IBgFTSgAEXgXBgoaDgU=="), e)
                    }
                }
        }
    }

    /**
     * Gson needs a concrete subclass to capture the generic Map<String, Any> type at runtime.
     */
    class BirthdayMapTypeToken : TypeToken<Map<String, Any>>()


    /**
     * needUpload is copied onto the request's BillingParcelable flag before the call executes.
     */
    class BirthdayRequestWrapper(private val needUpload: Boolean, private val requestBody: Map<String, Any>) {

        /**
         * Cancellation is rethrown; any other throwable is turned into ApiError(-1) with the
         * no-network text.
         */
        suspend fun request(): ApiResult<Map<String, Any>> {
            return try {
                // The blocking execute call runs on the IO dispatcher, so request() may be called
                // from any coroutine context.
                withContext(Dispatchers.IO) { fetchBirthday() }
            } catch (th: Throwable) {
                // Cancellation is rethrown so a cancelled coroutine stops instead of continuing
                // with an error result.
                if (th is CancellationException) throw th
                Logger2.error(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), th)
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }

        /**
         * Runs synchronously. An HTTP failure gives ApiError with the HTTP code. A body result
         * code other than 0 gives ApiError(resultCode, label). Result 0 gives ApiSuccess with the
         * data map, or an empty map. Any throwable gives ApiError(-1) after reporting.
         */
        private fun fetchBirthday(): ApiResult<Map<String, Any>> {
            // Declared outside the try so the catch block can still read the request's tag when
            // execute throws.
            var request: Request? = null
            try {
                val call = ApiClient.getService().post(JsonBodies.toRequestBody(this.requestBody))
                request = call.request()
                val billingParcelable: BillingParcelable? = request?.tag(BillingParcelable::class.java)
                if (billingParcelable != null) {
                    billingParcelable.flag = this.needUpload
                }
                val response = call.execute()
                val value: ApiResult<Map<String, Any>>
                if (!response.isSuccessful) {

                    // The exception is built from the response only to read its code and message.
                    val httpException = HttpException(response)
                    billingParcelable?.code = httpException.code()
                    billingParcelable?.label = httpException.message()
                    val code = httpException.code()
                    value = ApiResult.ApiError(code, ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                } else {
                    billingParcelable?.code = response.code()
                    var str = ""
                    // Raw text and raw body results never apply to a map result
                    if (String::class.java.isAssignableFrom(Map::class.java)) {
                        val text = response.body()?.string()
                        if (text != null) {
                            str = text
                        }
                        value = ApiResult.ApiSuccess(str as Map<String, Any>)
                    } else if (ResponseBody::class.java.isAssignableFrom(Map::class.java)) {
                        value = ApiResult.ApiSuccess(response.body() as Map<String, Any>)
                    } else {
                        // use closes the response body after reading, even when parsing throws.
                        value = response.body().use { responseBody ->
                            val jsonReader = GsonUtils.gson.newJsonReader(responseBody?.charStream())
                            jsonReader.beginObject()
                            // Starting at -1 means a body without the status field counts as error
                            // -1 with empty text.
                            var resultCode = -1
                            var map: Map<String, Any>? = null
                            while (jsonReader.hasNext()) {
                                val nextName = jsonReader.nextName()
                                if (nextName == StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                    val commonData = GsonUtils.gson.getAdapter(DelayConfig2::class.java).read(jsonReader)
                                    if (commonData != null) {
                                        // The status object's retryCount serves as the result code
                                        // and its label as the error text.
                                        resultCode = commonData.retryCount
                                        str = commonData.label
                                    }
                                } else if (nextName == StringResolver.decode("AQQYXgYeEkstEBgHAA===")) {
                                    map = GsonUtils.gson.getAdapter(BirthdayMapTypeToken())
                                        .read(jsonReader)
                                } else {
                                    // Unknown fields are skipped so extra keys do not break the
                                    // reader's position in the stream.
                                    jsonReader.skipValue()
                                }
                            }
                            jsonReader.endObject()
                            billingParcelable?.level = resultCode
                            if (resultCode != 0) {
                                billingParcelable?.detail = str
                                ApiResult.ApiError(resultCode, str)
                            }
                            else {
                                val data: Map<String, Any>? = map
                                // Result 0 with no data field still counts as success, carrying an
                                // empty map.
                                if (data == null) {
                                    ApiResult.ApiSuccess(
                                        HashMap<String, Any>() as Map<String, Any>
                                    )
                                }
                                else {
                                    ApiResult.ApiSuccess(data)
                                }
                            }
                        }
                    }
                }
                billingParcelable?.let {
                    // Duration is elapsedRealtime minus the tag's timestamp, so that timestamp
                    // must come from the same clock.
                    it.duration = SystemClock.elapsedRealtime() - it.timestamp
                }
                AnalyticsReporter.trackEvent(billingParcelable)


                // A toast is posted when the HTTP call failed or the body's result code equals
                // 34567; other error codes are returned without one.
                if ((billingParcelable?.level == 34567) || !response.isSuccessful) {
                    MainThread.postToMainThread(ShowRequestResultRunnable(response, billingParcelable))
                }
                return value
            } catch (e: Throwable) {

                Logger2.error(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)


                // The failure is recorded only if a request was created and carries a tag. Level
                // -1 matches the ApiError(-1) returned below.
                request?.tag(BillingParcelable::class.java)?.let {
                    it.label = e.message
                    it.level = -1
                    it.duration = SystemClock.elapsedRealtime() - it.timestamp
                    AnalyticsReporter.trackEvent(it)
                    MainThread.postToMainThread(ShowNoNetToastRunnable(it))
                }

                return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    }
    /**
     * The callback fires only when the key is present. It gets true only for a Number whose int
     * value is 1, e.g. Gson's 1.0 gives true and the string "1" gives false.
     */
    class BirthdayStateCallback(private val callback: Function1<Boolean, Unit>) :
        Function1<ApiResult.ApiSuccess<Map<String, Any>>, Unit> {
        override fun invoke(apiSuccess: ApiResult.ApiSuccess<Map<String, Any>>) {
            val state = apiSuccess.value.get(StringResolver.decode("GhI0TAACFUYWFQA=="))
            if (state != null) {
                this.callback
                    .invoke(state is Number && state.toInt() == 1)
            }
        }
    }

    class RoomMapTypeToken : TypeToken<Map<String, Any>>()


    /**
     * On HTTP success it shows the detail text, which is set only for nonzero result codes;
     * otherwise it shows the join-room network error text. It is posted through MainThread because
     * toasts need the main thread.
     */
    class ShowRequestResultRunnable(private val response: Response<ResponseBody>,
                                    private val billingParcelable: BillingParcelable?
    ) : Runnable {
        override fun run() {

            ToastHelper.show(Strategycentertadvappinfo.getInstance(),
                if (response.isSuccessful) billingParcelable?.detail
                else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            )
        }
    }

    class ShowNoNetToastRunnable(billingParcelable: BillingParcelable) : Runnable {
        override fun run() {

            ToastHelper.show(Strategycentertadvappinfo.getInstance(),
                ResourceUtils
                    .getString(R.string.iguana_no_net)
            )
        }
    }


    /**
     * Both defaults feed computeDelay.
     */
    private var baseDelay = 300L
    private var extraDelay = 400L

    /**
     * With offset 100 the result is 400 + 300 + 100 = 800, which is logged before it is returned.
     */
    fun computeDelay(offset: Long): Long {
        val delay = this.extraDelay + this.baseDelay + offset
        logDelay(delay)
        return delay
    }

    fun logDelay(delay: Long) {
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    public fun checkNewUser(cb: (Boolean) -> Unit) {
        // The check runs on IO, and cb is then invoked on viewModelScope's main dispatcher.
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                AccountSession.hasActiveState() && ConfigStore.getInstance().isActive()
            }
            cb.invoke(result)
        }
    }

    public fun launchBlock(block: suspend CoroutineScope.() -> Unit) {
        // All launchBlock work runs on IO and is cancelled when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO, CoroutineStart.DEFAULT, block)
    }

    private fun downloadToCache(message: CpMessageBody) {

        // The write is asynchronous, so this method returns before the per-user file is on disk.
        FileCache.writeObjectAsync(message, File(FileCache.getCacheDirPath() + StringResolver.decode("XAAP=") + Strategycentertadvappinfo.getInstance().getUserId()));
    }




    public fun requestJumpInfo(cb: Function3<Int, String?, String?, Unit>) {
        // In limited mode no request is sent and cb is never called.
        if (Strategycentertadvappinfo.isLimitedMode())
            return
        val hashMap = HashMap<String, Any>()
        // The same decoded path serves as both the request path and the value of its single
        // parameter.
        hashMap[StringResolver.decode("EgIfRwYe=")] = StringResolver.decode("EhEbAAoYBE0ZNQkDNw5cGhkOQA===")
        HttpClient2.sendRequest(AppConfig.baseLogPath,
            StringResolver.decode("EhEbAAoYBE0ZNQkDNw5cGhkOQA==="),
            HttpClient2.RequestMethod.GET, hashMap,
            AdapterItemListener(cb, 2), 0, null)

    }


    public fun observeBanner(cb: (ChatMessage) -> Unit) { }

    public fun syncBirthdayState(cb: (Boolean) -> Unit) {
        // The sync object is created and invoked inside the IO coroutine, so cb is called from
        // there.
        this.launchBlock { NobleBirthdaySync(cb)() }
    }

    public fun syncRoomState(flag: Boolean, cb: (RoomGuiderData.Item) -> Unit) {
        // The task's run is called on the IO coroutine, so cb is invoked from that thread.
        this.launchBlock { SyncRoomGuiderStateTask(flag, cb).run() }
    }

    public fun syncStartAd() {
        // Limited mode is checked before launching. Inside the coroutine it is checked again, so
        // the GET task branch is taken only if limited mode became true after launch.
        if (Strategycentertadvappinfo.isLimitedMode()) return
        this.launchBlock {
            // The request parameters are created with 128 and then either used directly or
            // prepared by JsonBodies before the POST task.
            val api = RequestParams.create(128)
            val result = if (Strategycentertadvappinfo.isLimitedMode()) {
                CoroutineScopes.runScoped(StartAdGetTask(true, api))
            } else {
                JsonBodies.prepare(api)
                CoroutineScopes.runScoped(StartAdPostTask(false, false, api))
            }
            // The task result goes to JsonBodies.onSuccess with a BannerListCallback bound to this
            // view model.
            JsonBodies.onSuccess(result, BannerListCallback(this@RoomAdViewModel))
        }
    }

}
