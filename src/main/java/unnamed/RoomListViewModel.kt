/*
 * Fetches four kinds of room data and exposes each through LiveData, plus a derived count as a
 * StateFlow. Each network fetch launches in viewModelScope and picks a path by
 * Strategycentertadvappinfo.isReady(). Any non-null ApiResult is then handed to
 * JsonBodies.onResult, which fills the LiveData through a lambda or a consumer class.
 * collectRoomListCall runs the request inline: a blocking Retrofit call on IO, a streaming Gson
 * parse, and timing and codes recorded on the request's BillingParcelable tag before reporting. It
 * then posts toast Runnables to the main thread. totalRoomCount merges the collected and VIP
 * LiveData and is active from construction.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R

class RoomListViewModel : BaseViewModel2() {

    /**
     * Set by fetchCollectRoomList's onResult lambda, and one of the two sources of totalRoomCount.
     */
    private val collectRoomLiveData = MutableLiveData<RoomListModel>()
    /**
     * Second source of totalRoomCount; fetchMyVipRoomList hands the view model to RoomListConsumer
     * rather than assigning this here.
     */
    private val myVipRoomLiveData = MutableLiveData<RoomListModel>()
    private val myRoomLiveData = MutableLiveData<VideoInfo>()
    private val recentVisitLiveData = MutableLiveData<List<VideoInfo>>()

    /**
     * Sums both fixed delays and previousCount, so a previousCount of 200 gives 300 + 400 + 200 =
     * 900, which is logged and returned.
     */
    fun computeRetryDelay(previousCount: Long): Long {
        val delay = retryBaseDelay + retryStepDelay + previousCount
        logRetryDelay(delay)
        return delay
    }

    fun logRetryDelay(delayMs: Long) {
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delayMs))
    }

    fun fetchCollectRoomList() {
        viewModelScope.launch {
            val args = RoomApi.getMyCollectRoomList()

            // When ready, collectRoomListRequest runs with flag true and always yields a result;
            // otherwise args go through JsonBodies.addCommonParams first and the nullable loader
            // runs with both flags false.
            val response = if (Strategycentertadvappinfo.isReady()) {
                coroutineScope { collectRoomListRequest(true, args) }
            } else {
                JsonBodies.addCommonParams(args)
                coroutineScope { collectRoomListLoader(false, false, args) }
            }

            // A null response skips onResult and keeps the previous LiveData value; the assignment
            // happens on viewModelScope's main dispatcher, which LiveData.value requires.
            response?.let { resp -> JsonBodies.onResult(resp) { collectRoomLiveData.value = it.data } }
        }
    }

    fun getCollectRoomLiveData() = collectRoomLiveData

    fun fetchMyRoom() {
        viewModelScope.launch {
            val args = RoomApi.getMyRoom()

            val response = if (Strategycentertadvappinfo.isReady()) {
                coroutineScope { myRoomLoader(true, args) }
            } else {
                JsonBodies.addCommonParams(args)
                coroutineScope { myRoomFetchWrapper(false, false, args) }
            }

            // Unlike the collected list, the result goes to MyRoomResultConsumer, which receives
            // this view model.
            response?.let { resp -> JsonBodies.onResult(resp, MyRoomResultConsumer(this@RoomListViewModel)) }
        }
    }

    fun getMyRoomLiveData() = myRoomLiveData

    fun fetchMyVipRoomList() {
        viewModelScope.launch {
            val args = RoomApi.getMyVipRoomList()

            // Both branches end in the same package-level vipRoomListWrapper; only the
            // interceptFlag passed, true or false, differs.
            val response = if (Strategycentertadvappinfo.isReady()) {
                coroutineScope { vipRoomListWrapper(true, args) }
            } else {
                JsonBodies.addCommonParams(args)
                coroutineScope { vipRoomListLoader(false, false, args) }
            }

            response?.let { resp -> JsonBodies.onResult(resp, RoomListConsumer(this@RoomListViewModel)) }
        }
    }

    fun getMyVipRoomLiveData() = myVipRoomLiveData

    fun getRecentVisitLiveData() = recentVisitLiveData

    fun fetchRecentVisitRoomList() {
        viewModelScope.launch {
            // Records load on IO; the assignment below runs after returning to the main
            // dispatcher.
            val rooms = withContext(Dispatchers.IO) {
                recentVisitRoomsLoader()
            }

            recentVisitLiveData.value = rooms
        }
    }

    /**
     * Reads 0 until both LiveData sources have emitted and the combiner yields a different number.
     */
    fun getTotalRoomCount(): StateFlow<Int> {
        return totalRoomCount
    }

    private suspend fun collectRoomListRequest(
        requestFlag: Boolean,
        args: Map<String, Any?>
    ): ApiResult<RoomListModel> {
        return try {
            // The blocking call runs on IO. Cancellation is rethrown so the launching coroutine
            // stops; any other Throwable is logged and becomes ApiError(-1) with the no-network
            // text.
            withContext(Dispatchers.IO) { collectRoomListCall(requestFlag, args) }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Logger2.info(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    private suspend fun collectRoomListCall(
        requestFlag: Boolean,
        args: Map<String, Any?>
    ): ApiResult<RoomListModel> {
        var request: Request? = null
        return try {
            val call = ApiClient.getService().fetch(JsonBodies.toBody(args))
            // Captured before execute so the catch block can still reach the tag if execute
            // throws.
            request = call.request()
            // The tag may be absent; every write below is null-safe, so a missing beacon only
            // loses metrics.
            val beacon = request?.tag(BillingParcelable::class.java)
            beacon?.requestFlag = requestFlag

            val response = call.execute()

            // Non-2xx responses take their code from HttpException and the fixed service-error
            // text; the body is not parsed.
            val result: ApiResult<RoomListModel> = if (!response.isSuccessful) {
                val e = HttpException(response)
                beacon?.httpCode = e.code()
                beacon?.errorMessage = e.message()
                val code = e.code()
                val msg = ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                ApiResult.ApiError(code, msg)
            } else {
                beacon?.httpCode = response.code()
                var error = ""
                // These two branches apply only when RoomListModel is itself a String or
                // ResponseBody type; otherwise the body is streamed through Gson.
                if (String::class.java.isAssignableFrom(RoomListModel::class.java)) {
                    val body = response.body()?.string() ?: ""
                    ApiResult.ApiSuccess(body as RoomListModel)
                } else if (ResponseBody::class.java.isAssignableFrom(RoomListModel::class.java)) {
                    ApiResult.ApiSuccess(response.body() as RoomListModel)
                } else {
                    // use closes the body after parsing, even if the reader throws.
                    response.body().use { body ->
                        // The body is an object holding a status entry and the payload entry.
                        val reader = GsonProvider.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        // Stays -1 when the status entry is absent or null, so such a response
                        // ends as ApiError(-1) with an empty message.
                        var code = -1
                        var data: RoomListModel? = null
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            if (name == StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                val status = GsonProvider.getGson().getAdapter(ErrorBody::class.java).read(reader)
                                if (status != null) {
                                    code = status.code
                                    error = status.error
                                }
                                continue
                            }
                            if (name == StringResolver.decode("AQQYXgYeEkstEBgHAA===")) {
                                data = GsonProvider.getGson().getAdapter(RoomListTypeToken()).read(reader)
                                continue
                            }
                            // Unknown entries are skipped so endObject finds the object's closing
                            // brace.
                            reader.skipValue()
                        }
                        reader.endObject()
                        beacon?.bizCode = code
                        // Only code 0 counts as success; a status code of 5 gives ApiError(5,
                        // error) and stores the error as bizMessage for the toast.
                        if (code != 0) {
                            beacon?.bizMessage = error
                            ApiResult.ApiError(code, error)
                        } else if (data == null) {
                            // Code 0 without a payload yields a fresh RoomListModel from its
                            // no-argument constructor, so success never carries null data.
                            ApiResult.ApiSuccess(RoomListModel::class.java.newInstance())
                        } else {
                            ApiResult.ApiSuccess(data)
                        }
                    }
                }
            }

            // Without a beacon, startTime falls back to 0 and the null-safe write discards the
            // result.
            beacon?.costTime = SystemClock.elapsedRealtime() - (beacon?.startTime ?: 0L)
            AnalyticsReporter.trackEvent(beacon)
            // A toast is shown for failed HTTP responses and for business code 34567.
            if (beacon?.bizCode == 34567 || !response.isSuccessful) {
                // Posted because this code runs on an IO thread.
                MainThread.postToMainThread(ShowNetErrorToast(response, beacon))
            }
            result
        } catch (t: Throwable) {
            // Covers failures in execute, parsing and reporting; metrics are sent only if the
            // request and its tag were obtained, and the result is always ApiError(-1).
            Logger2.info(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
            request?.tag(BillingParcelable::class.java)?.let { tag ->
                tag.errorMessage = t.message
                tag.bizCode = -1
                tag.costTime = SystemClock.elapsedRealtime() - tag.startTime
                AnalyticsReporter.trackEvent(tag)
                MainThread.postToMainThread(ShowNoNetToast(tag))
            }
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    private suspend fun collectRoomListLoader(
        interceptFlag: Boolean,
        async: Boolean,
        args: Map<String, Any?>
    ): ApiResult<RoomListModel>? {
        // The generic cast is unchecked at runtime; the same map object is passed on.
        return loadCollectRoomList(interceptFlag, async, args as Map<String, Any>)
    }

    suspend fun myRoomLoader(
        interceptFlag: Boolean,
        args: Map<String, Any?>
    ): ApiResult<VideoInfo>? {
        return loadMyRoom(interceptFlag, args as Map<String, Any>)
    }

    suspend fun myRoomFetchWrapper(
        interceptFlag: Boolean,
        async: Boolean,
        args: Map<String, Any?>
    ): ApiResult<VideoInfo>? {
        // The package qualifier is required, since an unqualified call would resolve to this
        // member and recurse.
        return unnamed.myRoomFetchWrapper(interceptFlag, async, args)
    }

    private suspend fun vipRoomListWrapper(
        interceptFlag: Boolean,
        args: Map<String, Any?>
    ): ApiResult<RoomListModel>? {
        // Package-qualified for the same reason as myRoomFetchWrapper.
        return unnamed.vipRoomListWrapper(interceptFlag, args)
    }

    private suspend fun vipRoomListLoader(
        interceptFlag: Boolean,
        async: Boolean,
        args: Map<String, Any?>
    ): ApiResult<RoomListModel>? {
        return unnamed.vipRoomListWrapper(interceptFlag, args)
    }

    private suspend fun recentVisitRoomsLoader(): List<VideoInfo> {
        // Called on IO from fetchRecentVisitRoomList; 20 is the only argument given to
        // loadRecords.
        return RecordStore.getInstance().loadRecords(20)
    }

    private val retryBaseDelay = 300L
    private val retryStepDelay = 400L

    /**
     * combine waits for one value from each LiveData, then reruns the combiner whenever either
     * emits; distinctUntilChanged drops repeats, and Eagerly starts collection in viewModelScope
     * at construction with 0 as the initial value.
     */
    private val totalRoomCount: StateFlow<Int> = combine(
        collectRoomLiveData.asFlow(),
        myVipRoomLiveData.asFlow(),
        TotalFollowCounter()::combineCounts
    ).distinctUntilChanged().stateIn(viewModelScope, SharingStarted.Eagerly, 0)
}

/**
 * The subclass fixes RoomListModel as TypeToken's type argument, which getAdapter uses to build
 * the payload adapter.
 */
class RoomListTypeToken : TypeToken<RoomListModel>()

/**
 * Runs on the main thread and checks response.isSuccessful again: a successful response shows the
 * beacon's bizMessage, otherwise the generic service-error text.
 */
class ShowNetErrorToast(
    private val response: Response<*>,
    private val beacon: BillingParcelable?
) : Runnable {
    override fun run() {
        ToastHelper.show(
            Strategycentertadvappinfo.getAppContext(),
            if (response.isSuccessful) beacon?.bizMessage
            else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )
    }
}

/**
 * Posted from collectRoomListCall's catch block and always shows the no-network string.
 */
class ShowNoNetToast(beacon: BillingParcelable) : Runnable {
    override fun run() {
        ToastHelper.show(Strategycentertadvappinfo.getAppContext(), ResourceUtils.getString(R.string.iguana_no_net))
    }
}

/**
 * Captures the same RoomListModel type as RoomListTypeToken.
 */
class FallbackTypeToken : TypeToken<RoomListModel>()

/**
 * Picks its message the same way as ShowNetErrorToast.
 */
class FallbackErrorToast(
    private val response: Response<*>,
    private val beacon: BillingParcelable?
) : Runnable {
    override fun run() {
        ToastHelper.show(
            Strategycentertadvappinfo.getAppContext(),
            if (response.isSuccessful) beacon?.bizMessage
            else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )
    }
}

/**
 * Shows the same no-network text as ShowNoNetToast.
 */
class FallbackNoNetToast(beacon: BillingParcelable) : Runnable {
    override fun run() {
        ToastHelper.show(Strategycentertadvappinfo.getAppContext(), ResourceUtils.getString(R.string.iguana_no_net))
    }
}

class TotalFollowCounter {
    suspend fun combineCounts(first: RoomListModel, second: RoomListModel): Int {
        return 0
    }
}
