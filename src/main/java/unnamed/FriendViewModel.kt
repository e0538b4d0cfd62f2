/*
 * Loads a paged friend list and friend-search results from one POST endpoint and publishes them
 * through two LiveData fields. Both public entry points build a parameter map, pick signed or
 * unsigned mode, and call fetchFriends, which runs the request on the IO dispatcher. fetchFriends
 * hands successful responses to parseFriends, which streams the JSON into an ApiResult. The
 * RequestRecord tag carried by the request gathers code, label, level and duration along the way,
 * and that record is reported to AnalyticsReporter. On failure the LiveData receives null, so
 * observers must handle a null page or list.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.ApiParams.buildParams
import unnamed.ResourceUtils.getString as resString
import unnamed.SignedApiClient.sign
import unnamed.StringDecoder.decode
import unnamed.StringDecoder.decodeFormat

/**
 * 好友 ViewModel（列表 + 搜索）
 */
class FriendViewModel : BaseViewModel2() {
    /**
     * Holds the latest page with the index it was requested for, or null after a failed load;
     * getFriendList is its only writer here.
     */
    val pagedFriends = MutableLiveData<FriendPage>()
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }
    val friendSearchResults = MutableLiveData<List<LyricLine>>()
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }

    /**
     * These two fields, with the retry value, give computeDelay its sum.
     */
    private var backoffStep = 300L
    private var backoffBase = 400L

    /**
     * 计算延迟并记录
     */
    fun computeDelay(retry: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // The delay grows linearly with retry. For example, retry = 100 gives 400 + 300 + 100 =
        // 800.
        val delay = backoffBase + backoffStep + retry
        logDelay(delay)
        return delay
    }

    /**
     * 记录延迟
     */
    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Logs at info level with the delay inserted into a decoded format string.
        Log.i(decode("OiY+bycx="), decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    /**
     * Throws only to propagate cancellation: any other failure becomes ApiError(-1) with the no-network message. When signed,
     * params go as a JSON body; otherwise the map is sent as-is, so the caller signs it first.
     */
    private suspend fun fetchFriends(params: MutableMap<String, Any?>, signed: Boolean): ApiResult<List<LyricLine>> = CoroutineScopes.scoped {
        try {
            // call.execute() blocks, so the request runs on the IO dispatcher rather than the
            // caller's thread.
            withContext(CoroutineDispatchers.io) {
                var requestRef: Request? = null
                try {
                    val call = ApiClient.api.post(if (signed) toJsonBody(params) else params)
                    requestRef = call.request()
                    // The record may be absent, so every later write goes through ?. and the
                    // request still completes without it.
                    val record = requestRef?.tag(RequestRecord::class.java)?.also { it.flag = signed }
                    val response = call.execute()
                    // A non-2xx status becomes ApiError with the HTTP code and a fixed
                    // network-error message. A 2xx status can still yield ApiError from
                    // parseFriends.
                    val parsed: ApiResult<List<LyricLine>> = if (!response.isSuccessful) {
                        HttpException(response).let { e ->
                            record?.code = e.code()
                            record?.label = e.message()
                            ApiResult.ApiError(e.code(), resString(R.string.iguana_join_room_service_net_error))
                        }
                    } else {
                        parseFriends(response, record)
                    }
                    // Duration is measured from the record's own timestamp up to after parsing, so
                    // it includes the time spent reading the body.
                    record?.let { it.duration = SystemClock.elapsedRealtime() - it.timestamp }
                    AnalyticsReporter.trackEvent(record)
                    // On HTTP failure the toast shows the network-error string. When the response
                    // succeeded but the record's level equals 34567, it shows the server's detail,
                    // which parseFriends sets whenever the status is non-zero.
                    if (record?.level == 34567 || !response.isSuccessful) {
                        MainThread.postToMainThread {
                            ToastHelper.showToast(
                                Strategycentertadvappinfo.getInstance(),
                                if (response.isSuccessful) record?.detail else resString(R.string.iguana_join_room_service_net_error)
                            )
                        }
                    }
                    parsed
                } catch (e: Throwable) {
                    Logger2.i(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                    // If the failure happens before call.request() returns, requestRef is still
                    // null, and then nothing is reported and no toast is shown.
                    requestRef?.tag(RequestRecord::class.java)?.also {
                        it.label = e.message
                        it.level = -1
                        it.duration = SystemClock.elapsedRealtime() - it.timestamp
                        AnalyticsReporter.trackEvent(it)
                        MainThread.postToMainThread {
                            ToastHelper.showToast(Strategycentertadvappinfo.getInstance(), resString(R.string.iguana_no_net))
                        }
                    }
                    ApiResult.ApiError(-1, resString(R.string.iguana_no_net))
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the launching coroutine stops, and it never turns into
            // an ApiError.
            if (e is CancellationException) throw e
            Logger2.i(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiResult.ApiError(-1, resString(R.string.iguana_no_net))
        }
    }

    private fun parseFriends(response: Response<ResponseBody>, record: RequestRecord?): ApiResult<List<LyricLine>> {
        record?.code = response.code()
        return if (String::class.java.isAssignableFrom(List::class.java)) {
            val raw = response.body()?.string() ?: ""
            @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
            ApiResult.ApiSuccess(raw as MutableList<LyricLine>)
        } else if (ResponseBody::class.java.isAssignableFrom(List::class.java)) {
            val body = response.body()
            @Suppress("UNCHECKED_CAST")
            ApiResult.ApiSuccess(body as MutableList<LyricLine>)
        } else {
            // use closes the response body after the JSON has been read, whichever result is
            // returned.
            response.body().use { body ->
                val jsonReader = GsonUtils.gson.newJsonReader(body?.charStream())
                jsonReader.beginObject()
                // The status defaults to -1, so a body without the status object yields
                // ApiError(-1, "").
                var status = -1
                var msg = ""
                var list: List<LyricLine>? = null
                while (jsonReader.hasNext()) {
                    val name = jsonReader.nextName()
                    when (name) {
                        // The status object gives both the status code (its retryCount) and the
                        // message (its error).
                        decode("AQQYXgYeEkstBw0SFR5d=") -> GsonUtils.gson.getAdapter(DelayConfig2::class.java).read(jsonReader)?.also {
                            status = it.retryCount; msg = it.error
                        }
                        // Keys this parser does not know are skipped, so extra fields in the
                        // response do not break parsing.
                        decode("AQQYXgYeEkstEBgHAA===") -> list = GsonUtils.gson.getAdapter(object : TypeToken<List<LyricLine>>() {}).read(jsonReader)
                        else -> jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                record?.level = status
                // Only status 0 counts as success. A missing list then becomes an empty list
                // instead of null.
                if (status != 0) {
                    record?.detail = msg
                    ApiResult.ApiError(status, msg)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    ApiResult.ApiSuccess(list ?: emptyList<LyricLine>())
                }
            }
        }
    }

    /**
     * 加载好友列表
     */
    fun getFriendList(index: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            // Each call builds a fresh map holding the requested page index and a constant 1.
            val params = buildParams(decode("BhIOXEcXBFo0BhAWDw9iAAMV=")).also {
                it[decode("ABUKXB0==")] = index
                it[decode("FAQfcQoA=")] = 1
            }
            val useSigned = Strategycentertadvappinfo.isSignedMode()
            val result = if (useSigned) {
                fetchFriends(params, true)
            } else {
                // In unsigned mode the map is signed in place before it is sent. In signed mode
                // fetchFriends does not call sign and passes the map to toJsonBody instead.
                sign(params)
                fetchFriends(params, false)
            }
            // viewModelScope runs on the main dispatcher, so setting value directly from here is
            // allowed.
            result
                .onSuccess { pagedFriends.value = FriendPage(index, it.data) }
                .onFailure { _: ApiError -> pagedFriends.value = null }
        }
    }

    /**
     * 搜索好友
     *
     * @param keyword 关键字
     */
    fun friendSearch(keyword: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            // The keyword is sent unchanged. An empty keyword still triggers a request.
            val params = buildParams(decode("AAQKXAoYT0gAHRwdBThLCAICRg===")).also {
                it[decode("HQgIRQ===")] = keyword
            }
            val useSigned = Strategycentertadvappinfo.isSignedMode()
            val result = if (useSigned) {
                fetchFriends(params, true)
            } else {
                sign(params)
                fetchFriends(params, false)
            }
            // On failure the results become null, not an empty list, so observers can tell an
            // error from zero matches.
            result
                .onSuccess { friendSearchResults.value = it.data }
                .onFailure { _: ApiError -> friendSearchResults.value = null }
        }
    }
}
