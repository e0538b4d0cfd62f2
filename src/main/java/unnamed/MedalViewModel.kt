/*
 * Loads medal lists and medal events for a user from one POST endpoint, and saves which medals are
 * worn. syncUid starts the three loads in parallel. Each load builds its params, takes the
 * logged-in path or the prepared-body path, runs requestMedals on the IO dispatcher through
 * fetchMedals, and parses the response envelope in parseMedalBody into ApiSuccess or ApiError.
 * Successful results are emitted into adornState, typeState or adornEvents, which the UI reads
 * through the read-only StateFlow views, while loading tracks the sync.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import kotlin.jvm.internal.Ref

class MedalViewModel : BaseViewModel2() {
    val loading: AppLiveData<Boolean> = AppLiveData()
    /**
     * Holds the last id passed to syncUid; it is set before the loads start.
     */
    var uid: Int = 0

    /**
     * Starts as an empty MedalWrapper and only changes when loadAdornState succeeds, so a failed
     * load keeps the previous list.
     */
    private val adornState = MutableStateFlow(MedalWrapper())
    val adornStateFlow: StateFlow<MedalWrapper> = adornState

    private val typeState = MutableStateFlow(MedalWrapper())
    val typeStateFlow: StateFlow<MedalWrapper> = typeState

    private val adornEvents = MutableStateFlow(HeartbeatRecord())
    val adornEventsFlow: StateFlow<HeartbeatRecord> = adornEvents

    /**
     * These delays are only read by computeTotalDelay.
     */
    private var shortDelay = 300L
    private var longDelay = 400L

    val loadingState: LiveData<Boolean>
        get() = this.loading

    init {
        DebugLog.log { StringResolver.decode("OgYeTwcRLEsWFRUlCA5ZJB8FSx5UVF5MRg4HFRY==") }
    }

    /**
     * With the defaults and extra = 100 the result is 400 + 300 + 100 = 800.
     */
    fun computeTotalDelay(extra: Long): Long {
        val total = longDelay + shortDelay + extra
        logTotalDelay(total)
        return total
    }

    fun logTotalDelay(total: Long) {
        Log.i(
            StringResolver.decode("OiY+bycx="),
            StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", total)
        )
    }

    /**
     * Changes the medal objects already held by both flows in place and emits nothing, so
     * collectors see the new index only when they next read the value.
     */
    fun applyMapIndex(mapIndex: List<Pair<Int, Int>>) {
        val adornWrapper = adornState.value
        adornWrapper.medal?.forEach { xr ->
            applyMedalIndex(mapIndex, xr)
        }

        val typeWrapper = typeState.value
        typeWrapper.medal?.forEach { xr ->
            applyMedalIndex(mapIndex, xr)
        }
    }

    private fun applyMedalIndex(
        list: List<Pair<Int, Int>>,
        medal: ConfigEntry?
    ) {
        if (medal == null) {
            return
        }

        // The first pair whose first value equals the medal level wins. With [(3,0),(5,1)], level
        // 5 gets index 1, and level 4 gets -1.
        val match = list.firstOrNull { (a, b) -> (a == medal.level) }
        if (match != null) {
            medal.index = match.second
        } else {
            medal.index = -1
        }
    }

    fun submitWears(
        wears: List<UpdateInfo>,
        success: () -> Unit,
        fail: () -> Unit,
    ) {
        // An empty list calls success at once and sends no request.
        if (wears.isEmpty()) {
            success.invoke()
            return
        }

        var ids = ""
        // substring(1) drops the first character of the folded string, and the result is the ids
        // string that gets saved.
        val joined = wears.fold("") { str, e -> StringResolver.format("GgYeTwcRPg1DUkhfCAxbCB4AcVFGX0E==",str, e.code)}.substring(1)
        ids = joined
        DebugLog.log(TagSupplier(Ref.ObjectRef<String?>().also { it.element = ids }))

        // The save runs in viewModelScope, so it is cancelled if the ViewModel is cleared before
        // it finishes.
        viewModelScope.launch { this@MedalViewModel.saveNewAdornMedals(ids, success, fail) }
    }

    /**
     * Saves which medals are worn (ids joined by commas). Success reloads the adorned medals before
     * success runs; a failure runs fail.
     */
    private suspend fun saveNewAdornMedals(ids: String, success: () -> Unit, fail: () -> Unit) =
        SaveNewAdornMedalsCoroutine(ValueHolder<String?>(ids), this, success, fail)

    fun syncUid(userId: Int) {
        uid = userId
        // Loading is set true before any load starts.
        viewModelScope.launch {
            loading.update(true)
            val deferred1 = async { SyncUidSecondCoroutine(this@MedalViewModel, userId) }
            val deferred2 = async { SyncUidFirstCoroutine(this@MedalViewModel, userId) }
            async { SyncUidThirdCoroutine(this@MedalViewModel, userId) }
            // Loading is cleared only when both awaited results are true. The third load is never
            // awaited, so its result does not affect loading.
            if (!deferred1.await()) return@launch
            if (deferred2.await()) {
                loading.update(false)
            }
        }
    }

    private suspend fun loadAdornState(index: Int) {
        loadMedalsType(adornState, index, 1)
    }

    private suspend fun loadTypeState(index: Int) {
        loadMedalsType(typeState, index, 2)
    }

    private suspend fun loadMedalsAdorn(index: Int) {
        val map = MedalParams.adornParams(index)
        val ie = if (AccountManager2.isLoggedIn()) {
            coroutineScope {
                this@MedalViewModel.fetchMedals<HeartbeatRecord>(true, map)
            }
        } else {
            // When not logged in, the params map is passed to JsonBodies.prepare before the
            // request. The used flag that ends up on the stats tag records which path was taken.
            JsonBodies.prepare(map)
            coroutineScope {
                this@MedalViewModel.fetchMedals<HeartbeatRecord>(false, map)
            }
        }
        // On failure nothing is emitted, so adornEvents keeps its last value.
        if (!JsonBodies.isSuccess(ie)) return

        DebugLog.log(ErrorMessageProvider(ie))
        adornEvents.emit((ie as ApiSuccess<HeartbeatRecord>).value)
    }

    private suspend fun loadMedalsType(
        flow: MutableStateFlow<MedalWrapper>,
        index: Int,
        typeValue: Int
    ) {
        val map = MedalParams.typeParams(index, typeValue)
        val ie = if (AccountManager2.isLoggedIn()) {
            coroutineScope {
                this@MedalViewModel.fetchMedals<MedalWrapper>(true, map)
            }
        } else {
            JsonBodies.prepare(map)
            coroutineScope {
                this@MedalViewModel.fetchMedals<MedalWrapper>(false, map)
            }
        }
        if (!JsonBodies.isSuccess(ie)) return

        val item = (ie as ApiSuccess<MedalWrapper>).value
        // Each medal is stamped with the list's type (1 for adorn, 2 for type) before the list is
        // published.
        for (xr in item.medal) {
            xr.type = typeValue
        }
        // MutableStateFlow skips values equal to its current value, so an unchanged result does
        // not notify collectors again.
        flow.emit(item)
    }

    /**
     * Moves the blocking call off the caller's thread; cancellation is rethrown, and any other
     * throwable that escapes becomes ApiError(-1) with the no-network text.
     */
    private suspend inline fun <reified T : Any> fetchMedals(
        used: Boolean,
        params: Map<String, Any>
    ): ApiResult<T> {
        return try {
            withContext(Dispatchers.IO) {
                this@MedalViewModel.requestMedals<T>(used, params)
            }
        } catch (e: Throwable) {
            if (e is CancellationException) throw e
            Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    private suspend inline fun <reified T : Any> requestMedals(
        used: Boolean,
        sign: Map<String, *>
    ): ApiResult<T> {
        var request: Request? = null
        try {
            val call = ApiClient.service().post(JsonBodies.toBody(sign))
            request = call.request()
            // The BillingParcelable tag on the request carries the per-call stats. Every stats
            // update below is skipped when the tag is absent.
            val stats = request?.tag(BillingParcelable::class.java)
            stats?.flag = used
            val response = call.execute()
            // A non-2xx status is not parsed. Its HTTP code and message go to the stats, and the
            // caller gets the service-error text.
            val ie: ApiResult<T> = if (!response.isSuccessful) {
                val e = HttpException(response)
                stats?.code = e.code()
                stats?.label = e.message()
                ApiError(
                    e.code(),
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            } else {
                this@MedalViewModel.parseMedalBody<T>(response, stats)
            }
            // Duration is measured from the timestamp already stored on the tag up to now.
            stats?.let {
                it.duration = SystemClock.elapsedRealtime() - it.timestamp
            }

            AnalyticsReporter.trackEvent(stats)

            // A toast is posted for HTTP failures and when the parsed level equals 34567. On the
            // success path the toast shows the stats detail text.
            if (stats?.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(Runnable {
                    val appContext = Strategycentertadvappinfo.requireInstance()
                    val toastText = if (response.isSuccessful)
                        stats?.detail
                    else
                        ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                    ToastHelper.show(appContext,toastText)
                })
            }
            return ie
        } catch (e: Throwable) {
            Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            // When a request and its tag exist, a throw marks the stats with level -1, reports
            // them and shows the no-network toast. Without a tag, only the error result is
            // returned.
            request?.tag(BillingParcelable::class.java)?.let { dj ->
                dj.label = e.message
                dj.level = -1
                dj.duration = SystemClock.elapsedRealtime() - dj.timestamp
                AnalyticsReporter.trackEvent(dj)
                MainThread.postToMainThread(Runnable {
                    ToastHelper.show(
                        Strategycentertadvappinfo.requireInstance(),
                        ResourceUtils.getString(R.string.iguana_no_net)
                    )
                })
            }
            return ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))

        }
    }

    private inline fun <reified T : Any> parseMedalBody(
        response: Response<ResponseBody>,
        stats: BillingParcelable?
    ): ApiResult<T> {
        stats?.code = response.code()
        var message = ""
        // When T is String, the whole body text is returned, or an empty string if the body is
        // null.
        if (String::class.java.isAssignableFrom(T::class.java)) {
            return ApiSuccess((response.body()?.string() ?: message) as T)
        } else if (ResponseBody::class.java.isAssignableFrom(
                T::class.java
            )
        ) {
            // When T is ResponseBody, the raw body is returned without being read or closed.
            return ApiSuccess(response.body() as T)
        }
        // Reads the body as a JSON object in a stream. One field is read as ErrorBody, one as T,
        // and all others are skipped; use closes the body afterwards.
        response.body().use { body ->
            val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
            reader.beginObject()
            // If the error field is missing, statusCode stays -1, so the result is ApiError(-1,
            // "").
            var statusCode = -1
            var item: T? = null
            while (reader.hasNext()) {
                val fieldName = reader.nextName()
                if (fieldName == StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")) {
                    val errorBody = GsonUtils.getGson().getAdapter(
                        ErrorBody::class.java
                    ).read(reader)
                    if (errorBody != null) {
                        statusCode = errorBody.retryCount
                        message = errorBody.error
                    }
                } else if (fieldName == StringResolver.decode("AQQYXgYeEkstEBgHAA===")) {
                    item = GsonUtils.getGson().getAdapter(
                        object : TypeToken<T>() {}
                    ).read(reader)
                } else {
                    reader.skipValue()
                }
            }
            reader.endObject()

            stats?.level = statusCode

            // Any nonzero status becomes ApiError with the server message, which is also stored as
            // detail for the toast.
            if (statusCode != 0) {
                stats?.detail = message
                return ApiError(statusCode, message)
            }

            // Status 0 with no data field yields a fresh T built through its no-argument
            // constructor. If T has none, the reflective exception reaches the catch in
            // requestMedals.
            if (item == null) {
                return ApiSuccess(T::class.java.newInstance())
            } else {
                return ApiSuccess(item)
            }
        }
    }

    /** syncUid's three loads, for the coroutines it runs them in (SyncUidFirst/Second/ThirdCoroutine). */
    suspend fun callLoadMedalsAdorn(index: Int) = loadMedalsAdorn(index)

    suspend fun callLoadAdornState(index: Int) = loadAdornState(index)

    suspend fun callLoadMedalsType(index: Int) = loadTypeState(index)
}
