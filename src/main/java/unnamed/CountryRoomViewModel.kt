/*
 * Loads one page of rooms for a country code and publishes the outcome through roomList.
 * loadCountryRooms picks one of two request paths by login state. Each path runs a blocking worker
 * on the IO dispatcher and turns any non-cancellation throwable into a generic network error.
 * Workers execute a postForm call, take the BillingParcelable tag from its request, parse the
 * response into an ApiResult and then report timing and outcome. Parsing writes code, level and
 * detail into that tag through a shared Ref.ObjectRef, so it must run before reportRoomSuccess
 * reads them.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers

import android.os.SystemClock
import android.util.Log
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import kotlinx.coroutines.coroutineScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class CountryRoomViewModel : BaseViewModel2() {
    private var baseDelay = 300L
    private var extraDelay = 400L

    /**
     * Adds both delay fields to retryCount and logs the sum; with the initial values, retryCount 2
     * gives 300 + 400 + 2 = 702.
     */
    fun computeDelay(retryCount: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val delay = baseDelay + extraDelay + retryCount
        logDelay(delay)
        return delay
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    /**
     * Receives a PageResult on success and null on any failure, so observers can tell a failed
     * load from an empty page.
     */
    val roomList = mg2<PageResult>()

    /**
     * 加载国家房间列表
     */
    fun loadCountryRooms(countrycode: String, page: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            val params = RoomApi.buildParams(countrycode, page)

            // A logged-in user takes the path that sets the tag flag to true; otherwise signParams
            // is called on params and the alt path runs with sign false, so the map goes to
            // postForm without JSON conversion.
            val result = if (Strategycentertadvappinfo.isLoggedIn()) {
                // 登录了
                roomListRequestCoroutine(true, params)
            } else {
                JsonBodies.signParams(params)
                roomListRequestAltCoroutine(false, false, params)
            }
            // The page number is copied into the result so observers know which page the rooms
            // belong to.
            result.onSuccess {
                roomList.m(PageResult().apply {
                    setPage(page)
                    setRooms(it.data)
                })
            }.onFailure { _: ApiResult.ApiError ->
                roomList.m(null)
            }
        }
    }


    /**
     * CancellationException is rethrown so cancelling viewModelScope stops the coroutine instead
     * of producing an error result; any other throwable is logged and becomes ApiError(-1,
     * no-network string).
     */
    private suspend fun roomListRequestCoroutine(useJsonContent: Boolean,params:Map<String, Any?>): ApiResult<List<RoomItem>> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    roomListRequestWorker(useJsonContent, params)
                }
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                Logger2.logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), throwable)
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    }

    /**
     * Same wrapping as roomListRequestCoroutine, delegating to roomListRequestAltWorker.
     */
    private suspend fun roomListRequestAltCoroutine(sign: Boolean, applystyle: Boolean, params:Map<String, Any?>): ApiResult<List<RoomItem>> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        return coroutineScope {
            try {
                withContext(Dispatchers.IO) {
                    roomListRequestAltWorker(sign, applystyle, params)
                }
            } catch (throwable: Throwable) {
                if (throwable is CancellationException) throw throwable
                Logger2.logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), throwable)
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    }

    /**
     * The params are turned into a JSON body before the call is built. Any throwable from
     * building, executing or parsing goes to reportRoomFailure and returns ApiError(-1).
     */
    private suspend fun roomListRequestWorker(useJsonContent: Boolean,params:Map<String, Any?>): ApiResult<List<RoomItem>> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val original = params
        var innerReq: Request? = null
        val tracking = Ref.ObjectRef<BillingParcelable>()
        try {
            val body = JsonBodies.toJsonBody(original)
            // The request is captured inside apply, before execute, so the catch block can still
            // read its tag if execute throws.
            val response = ApiClient.getService().postForm(body).apply { innerReq = request() }
            tracking.element = innerReq?.tag(BillingParcelable::class.java)
            tracking.element?.flag = useJsonContent
            // The response is parsed before reportRoomSuccess, because the report reads the level
            // and detail that parsing writes into the tag.
            return response.execute().let { resp ->
                val result = parseRoomResponse(resp, tracking)
                reportRoomSuccess(resp, tracking)
                result
            }
        } catch (throwable: Throwable) {
            reportRoomFailure(throwable, innerReq)
            return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }

    }

    /**
     * Differs from roomListRequestWorker only in that the body is JSON-converted when sign is true
     * and the raw map is posted otherwise, and the tag flag takes applyStyle.
     */
    private suspend fun roomListRequestAltWorker(sign: Boolean, applyStyle: Boolean, params:Map<String, Any?>): ApiResult<List<RoomItem>> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var requestRef: Request? = null
        val trackRef = Ref.ObjectRef<BillingParcelable>()
        try {
            val body = if (sign) {
                JsonBodies.toJsonBody(params)
            } else {
                params
            }

            val response = ApiClient.getService().postForm(body).apply {
                requestRef = request()
            }
            trackRef.element = requestRef?.tag(BillingParcelable::class.java)
            trackRef.element?.flag = applyStyle
            return response.execute().let {
                parseRoomResponse(it, trackRef).also { _ ->
                    reportRoomSuccess(it, trackRef)
                }
            }
        } catch (throwable: Throwable) {
            reportRoomFailure(throwable, requestRef)
            return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * A non-2xx response records the HTTP code and message on the tag and returns ApiError with
     * that code and the join-room network error string. A 2xx response stores its code and then
     * reads the JSON body.
     */
    private fun parseRoomResponse(response: Response<ResponseBody>, tracker: Ref.ObjectRef<BillingParcelable>): ApiResult<List<RoomItem>> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val roomlistresult = if (! response.isSuccessful) {
            val exception = HttpException(response)
            tracker.element?.code = exception.code()
            tracker.element?.label = exception.message()
            val fallbackMessage = ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            ApiResult.ApiError(exception.code(), fallbackMessage)
        } else {
            tracker.element?.code = response.code()

            if (String::class.java.isAssignableFrom(List::class.java)) {
                val rawBody = (response.body()?.run { string() }) ?: ""
                val rooms = rawBody as MutableList<RoomItem>
                ApiResult.ApiSuccess(rooms)
            } else {
                if (ResponseBody::class.java.isAssignableFrom(List::class.java)) {
                    val list = (response.body()
                        ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.MutableList<selraren.greater.safely.relationchainsvr.Bytecastconfiguration>")) as MutableList<RoomItem>
                    ApiResult.ApiSuccess(list)
                } else {
                    // use closes the response body once streaming ends. The body must be a
                    // top-level JSON object; unknown fields are skipped with skipValue.
                    response.body().use { body ->
                        val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
                        // The -1 default means a body without the status field is treated as an
                        // error, not as success.
                        var parsedCode = -1
                        var parsedMessage = ""
                        var payload: List<RoomItem>? = null
                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                    val typeAdapter = GsonUtils.getGson().getAdapter(DelayConfig2::class.java)
                                    val delayConfig = typeAdapter.read(reader)
                                    // The adapter can return null for a JSON null, which leaves
                                    // the -1 and empty-message defaults in place.
                                    if (delayConfig != null) {
                                        parsedCode = delayConfig.retryCount
                                        parsedMessage = delayConfig.label
                                    }
                                }
                                StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                    val typeAdapter = GsonUtils.getGson().getAdapter(RoomListTypeToken())
                                    payload = typeAdapter.read(reader)
                                }
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        // The parsed code is stored as level whatever its value, so
                        // reportRoomSuccess can check it.
                        tracker.element?.level = parsedCode
                        // Only code 0 is success. For example, code 0 with no list field gives an
                        // empty list, and code 5 gives ApiError(5, message) with the message also
                        // stored as detail.
                        if (parsedCode != 0) {
                            tracker.element?.detail = parsedMessage
                            ApiResult.ApiError(parsedCode, parsedMessage)
                        } else {
                            if (payload == null) {
                                ApiResult.ApiSuccess(emptyList<RoomItem>())
                            } else {
                                ApiResult.ApiSuccess(payload!!)
                            }
                        }
                    }
                }
            }

        }
        return roomlistresult
    }

    /**
     * Duration is the elapsed realtime minus the tag's timestamp, computed only when a tag exists.
     */
    private fun reportRoomSuccess(response: Response<ResponseBody>, tracker: Ref.ObjectRef<BillingParcelable>) {
        tracker.element?.apply {
            duration = SystemClock.elapsedRealtime() - (tracker.element?.timestamp ?: 0L)
        }
        AnalyticsReporter.trackEvent(tracker.element)
        // A parsed level of 34567 toasts the server's detail text, and any non-2xx response toasts
        // the generic join-room error. The toast is posted to the main thread because this runs on
        // the IO dispatcher.
        if ((tracker.element?.level == 34567) || !response.isSuccessful) {
            MainThread.postToMainThread {
                val context = Strategycentertadvappinfo.getContext()
                val message = if (response.isSuccessful) {
                    tracker.element?.detail
                } else {
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                }
                ToastHelper.show(context, message)
            }
        }
    }

    /**
     * The throwable is always logged. Analytics and the no-network toast happen only when the
     * request exists and carries a tag, so a failure before the call was created is only logged.
     */
    private fun reportRoomFailure(throwable: Throwable, request: Request?) {
        Logger2.logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), throwable)
        val tracker = request?.tag(BillingParcelable::class.java)
        tracker?.apply {
            label = throwable.message
            // Level -1 marks the event as a transport or parse failure, separate from any code the
            // server returned.
            level = -1
            duration = SystemClock.elapsedRealtime() - timestamp
            AnalyticsReporter.trackEvent(tracker)
            MainThread.postToMainThread {
                ToastHelper.show(
                    Strategycentertadvappinfo.getContext(),
                    ResourceUtils.getString(R.string.iguana_no_net)
                )
            }
        }
    }

    /**
     * The subclass keeps the generic type List<RoomItem> at runtime, so Gson can find an adapter
     * for the list elements rather than a raw List.
     */
    class RoomListTypeToken : TypeToken<List<RoomItem>>() {

    }
}
