/*
 * Keeps gift names for the current locale in memory and in a per-locale JSON file, and refreshes
 * them from a server endpoint. initGiftLangCacheData loads the file on a background scope and then
 * calls requestServerGiftLangData whether or not the read worked. getGiftNameById reads only the
 * in-memory copy; on a miss it triggers one retry, or a refetch once the last fetch is over a day
 * old. Requests run through fetchWithFallback, requestGiftLang and parseGiftLang, which turn every
 * outcome into an ApiResult. A successful result is merged into the file by id when its updateTime
 * is newer, and the counters, fetch time and data are shared across coroutines.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import java.io.File
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R

/** 礼物语言包缓存管理器 */
object GiftLangCache {

    private val prefKey = StringDecoder.iguanaStr("FAgNWjYcAEAVKxoSAgNLNhQAWhMrFRIPDHE==")
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope, so later fetches can still
     * start.
     */
    private val scope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.Default) }
    /**
     * A limit of 1 applies both to retries triggered by lookups and to counter resets after
     * failures.
     */
    private val maxRetryCount by lazy { 1 }
    /**
     * 86,400,000 ms is 24 hours, the age after which a lookup miss may refetch.
     */
    private val cacheTtl by lazy { 86_400_000 }
    @Volatile private var retryCount = 0
    @Volatile private var failCount = 0
    /**
     * Zero means no successful fetch is known, which turns off the TTL refetch in retryOrRefetch.
     */
    @Volatile private var lastFetchTime = 0L
    private val iguanaKey = StringDecoder.iguanaStr("HQAGSw===")
    /**
     * Blank until resolved, and resolveCacheFile fills it in lazily.
     */
    private var cachedLang = ""
    /**
     * Replaced as a whole object, never edited in place while published, so readers on other
     * threads see a complete response.
     */
    @Volatile private var cachedLangData: GiftLangResponse? = null
    private val lastTimeKey = StringDecoder.iguanaStr("OCQycS45J3otODg9JjR8LCE0ayEgJiAkOXgsIj5iMyctLDUiYyw==")

    /**
     * Builds one file per locale from prefKey and the locale tag, so switching locale never reads
     * another locale's names.
     */
    private fun resolveCacheFile(): File {
        if (cachedLang.isBlank()) cachedLang = AppConfig.getLocaleTag()
        val fileName = StringDecoder.format("GgYeTwcRPg1DUkgaBh5PBxE+DUBSSw===", prefKey, cachedLang)
        return File(FileCache.getCacheTag(), fileName)
    }

    fun getGiftNameById(id: Int): String? {
        val data = cachedLangData
        // An entry matches only if both its id and its key equal iguanaKey, which is why keyless
        // server items get that key before caching.
        val name = data?.items?.firstOrNull { it.id == id && iguanaKey == it.key }?.name

        // This does not block; retryOrRefetch at most launches a request on the background scope
        // and returns this call's null or empty result.
        if (name.isNullOrEmpty()) {
            retryOrRefetch()
        }
        return name
    }

    fun initLangState() {
        cachedLang = AppConfig.getLocaleTag()
        // Reading the time from preferences lets the 24-hour TTL carry over across process
        // restarts.
        lastFetchTime = PreferenceStore.getInstance().getLong(lastTimeKey, 0L)
        retryCount = 0
        failCount = 0
    }

    @JvmStatic
    fun initGiftLangCacheData() {
        scope.launch {
            // Reloads only when nothing is loaded or the locale tag has changed since the last
            // load, for example after a switch from one language to another.
            if (cachedLangData == null || cachedLang != AppConfig.getLocaleTag()) {
                initLangState()
                // Cleared before the file read, so lookups made during the load find nothing
                // rather than names from the old locale.
                cachedLangData = null
                withContext(Dispatchers.IO) {
                    try {
                        val file = resolveCacheFile()
                        if (file.exists()) {
                            cachedLangData = GsonHolder.fromJsonClass(FileCache.readText(file), GiftLangResponse::class.java)
                        }
                    } catch (e: Exception) {
                    } finally {
                        // In finally, so the server is asked even when the file is missing or
                        // cannot be parsed.
                        requestServerGiftLangData()
                    }
                }
            }
        }
    }

    /**
     * After initLangState, the first miss retries (retryCount 0 to 1). Later misses fetch only if
     * a fetch has succeeded and more than 86,400,000 ms have passed. Setting lastFetchTime before
     * the request stops further misses from firing more requests.
     */
    private fun retryOrRefetch() {
        if (retryCount < maxRetryCount) {
            retryCount++
            requestServerGiftLangData()
        } else if (lastFetchTime > 0 && System.currentTimeMillis() - lastFetchTime > cacheTtl) {
            lastFetchTime = System.currentTimeMillis()
            requestServerGiftLangData()
        }
    }

    private fun requestServerGiftLangData() {
        // No request is made while this reports initialized.
        if (Strategycentertadvappinfo.isInitialized()) return

        scope.launch {
            // The cached updateTime, or 0 when nothing is cached, goes into the request
            // parameters.
            val lastTime = cachedLangData?.updateTime ?: 0L
            try {
                val raw = GiftLangParams.getGiftLangs(lastTime, iguanaKey)
                // In the slow path the parameters are encoded inside requestGiftLang; otherwise
                // ParamEncoder.prepareParams runs on the raw map first.
                val result = if (Strategycentertadvappinfo.isInitialized()) {
                    fetchWithFallback(true, raw)
                } else {
                    ParamEncoder.prepareParams(raw)
                    fetchWithFallback(false, raw)
                }

                if (result is ApiResult.Success) {
                    lastFetchTime = System.currentTimeMillis()
                    // Saving the time lets initLangState restore it later for the TTL check.
                    PreferenceStore.getInstance().putLong(lastTimeKey, lastFetchTime)
                    val data = result.data
                    if (data != null) {
                        data.items?.forEach { if (it.key.isNullOrBlank() && iguanaKey.isNotBlank()) it.key = iguanaKey }

                        val file = resolveCacheFile()
                        // Merges only when a file exists and the response carries a non-zero
                        // updateTime; otherwise the response replaces the file outright.
                        if (file.exists() && data.updateTime != 0L) {
                            val fromFile = try { GsonHolder.fromJsonClass(FileCache.readText(file), GiftLangResponse::class.java) } catch (e: Exception) { null }
                            fromFile?.let { cached ->
                                if (data.updateTime > cached.updateTime) {
                                    if (cached.items == null) cached.items = mutableListOf()
                                    data.items?.let { newList ->
                                        // drop cached entries whose id comes again in the new list
                                        val iterator = cached.items?.iterator()
                                        // Cached entries whose id appears in the new list are
                                        // removed, then the new list is appended. For example,
                                        // cached ids [1,2,3] merged with new ids [2,4] become
                                        // [1,3,2,4].
                                        if (iterator != null) {
                                            while (iterator.hasNext()) {
                                                val old = iterator.next()
                                                for (item in newList) {
                                                    if (item.id == old.id) iterator.remove()
                                                }
                                            }
                                        }
                                        cached.items?.addAll(newList)
                                    }
                                    cached.updateTime = data.updateTime
                                    FileCache.writeLine(file, GsonHolder.toJson(cached), false)
                                }
                                // When the response is not newer, the file's data is kept and the
                                // response is dropped.
                                cachedLangData = cached
                            } ?: run {
                                // An unreadable file counts as absent, so the response overwrites
                                // it.
                                cachedLangData = data
                                FileCache.writeLine(file, GsonHolder.toJson(cachedLangData), false)
                            }
                        } else {
                            cachedLangData = data
                            FileCache.writeLine(file, GsonHolder.toJson(cachedLangData), false)
                        }
                    }
                } else if (failCount < maxRetryCount) {
                    // Resetting retryCount lets the next lookup miss retry once more, and
                    // failCount allows this only once.
                    failCount++
                    retryCount = 0
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Cancellation is rethrown so coroutine cancellation still spreads; any other throwable
     * becomes Failure(-1).
     */
    private suspend fun fetchWithFallback(slow: Boolean, original: Map<String, Any>): ApiResult<GiftLangResponse> {
        return supervisorScope {
            try {
                withContext(Dispatchers.IO) { requestGiftLang(slow, original) }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Logger2.i(StringDecoder.iguanaStr("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                // Any other throwable is turned into Failure(-1).
                ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    }

    /**
     * call.execute() blocks, so this must run off the main thread, as fetchWithFallback ensures.
     * The RequestRecord tag on the request collects the code, label, duration and level for
     * analytics.
     */
    private suspend fun requestGiftLang(slow: Boolean, params: Map<String, Any>): ApiResult<GiftLangResponse> {
        var request: Request? = null
        return try {
            val safeParams = if (slow) ParamEncoder.encodeParams(params) else params
            val call = ApiClient.apiService.fetchGiftLang(safeParams)
            request = call.request()
            val record = request?.tag(RequestRecord::class.java)
            record?.flag = slow
            val response = call.execute()
            val result: ApiResult<GiftLangResponse> = if (!response.isSuccessful) {
                // HttpException is built only to read the code and message; it is never thrown.
                val e = HttpException(response)
                record?.code = e.code()
                record?.label = e.message()
                ApiResult.Failure(e.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
            } else {
                record?.code = response.code()
                parseGiftLang(response.body(), record)
            }
            record?.duration = SystemClock.elapsedRealtime() - (record?.timestamp ?: 0L)
            AnalyticsReporter.trackEvent(record)
            // The level comes from the body code set in parseGiftLang, so a toast shows for that
            // code or for any HTTP failure.
            if (record?.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(ShowRequestResultToast(response, record))
            }
            result
        } catch (e: Throwable) {
            Logger2.i(StringDecoder.iguanaStr("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            request?.tag(RequestRecord::class.java)?.let {
                it.label = e.message
                it.level = -1
                it.duration = SystemClock.elapsedRealtime() - it.timestamp
                AnalyticsReporter.trackEvent(it)
                MainThread.postToMainThread(ShowNoNetToast(it))
            }
            ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Streams the body as one JSON object. One field is read as ErrorBody for the code and
     * message, another as GiftLangResponse, and the rest are skipped. If the error field is
     * absent, the code stays -1 and the result is Failure(-1, "").
     */
    private fun parseGiftLang(body: ResponseBody?, record: RequestRecord?): ApiResult<GiftLangResponse> {
        return body.use {
            var code = -1
            var msg = ""
            var data: GiftLangResponse? = null
            val reader = GsonHolder.getGson().newJsonReader(body?.charStream())
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    StringDecoder.iguanaStr("AQQYXgYeEkstBw0SFR5d=") -> {
                        val err = GsonHolder.getGson().getAdapter(ErrorBody::class.java).read(reader)
                        err?.let { code = it.code; msg = it.error }
                    }
                    StringDecoder.iguanaStr("AQQYXgYeEkstEBgHAA===") -> {
                        val adapter = GsonHolder.getGson().getAdapter(GiftLangTypeToken())
                        data = adapter.read(reader)
                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            record?.level = code

            if (code != 0) {
                record?.detail = msg
                ApiResult.Failure(code, msg)
            } else {
                // With code 0 but no data field, a new empty GiftLangResponse is returned through
                // its no-argument constructor.
                ApiResult.Success(data ?: GiftLangResponse::class.java.newInstance())
            }
        }
    }

    /**
     * The subclass keeps the generic type so Gson can get an adapter for it.
     */
    class GiftLangTypeToken : TypeToken<GiftLangResponse>()
    class ShowNoNetToast(record: RequestRecord) : Runnable {
        override fun run() = ToastUtil.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
    }

    /**
     * On HTTP success it shows record.detail, which parseGiftLang sets only for a non-zero body
     * code; otherwise it shows the network error string.
     */
    class ShowRequestResultToast(val response: Response<*>, private val record: RequestRecord?) : Runnable {
        override fun run() {
            ToastUtil.show(Strategycentertadvappinfo.getInstance(), if (response.isSuccessful) record?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
        }
    }
}
