/*
 * Loads a paged list of UserVipMedal for the user given by toUid and exposes it as a paging flow
 * plus a loading flag. PagingFlows.pageFlow calls invokeForPage for each page index. That method
 * picks a signed or unsigned request path depending on login state and runs the call on the IO
 * dispatcher. executeRequest then performs the blocking call, records timing and status on the
 * request's BillingParcelable tag, and parses the body. Failures end up as ApiResult.Error, which
 * invokeForPage maps to PageResult.Error, and network or server errors are also toasted on the
 * main thread.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class TextstickerViewModel(
    toUid: Int,
) : BaseViewModel2() {

    val toUid: Int = toUid
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }

    /**
     * The writable flag stays private, and isLoading exposes the read-only view built from it, so
     * only this class can change the loading state.
     */
    private val loading = JoinTypeFlow(false)
    val isLoading = loading.asStateValue()
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }

    /**
     * 封装为 PagingData 数据流
     */
    val datas: JoinEventFlow<PagingData<UserVipMedal>> =
        PagingFlows.pageFlow(this, ::invokeForPage)
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }

    private var baseDelay: Long = 300L
    private var extraDelay: Long = 400L

    /**
     * Sums the two stored delays with the caller's extra amount, logs the total and returns it;
     * with the defaults and costom 100, the result is 300 + 400 + 100 = 800.
     */
    fun computeDelay(costom: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = baseDelay + extraDelay + costom
        logDelay(total)
        return total
    }

    fun logDelay(value: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", value)
        )
    }

    /**
     * Index 1 is the first page, so only a fresh load raises the loading flag; it is lowered once
     * either branch returns, since the request helpers turn non-cancellation failures into
     * ApiResult.Error.
     */
    private suspend fun invokeForPage(index: Int): PageResult<List<UserVipMedal>> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (index == 1) {
            loading.value = true
        }

        val params: MutableMap<String, Any> = RoomApi.getUserVipMedals(toUid, index)
        val resp = if (Strategycentertadvappinfo.isLoggedIn()) {
            SignedApiClient.instance.requestWithContext(true, params)
        } else {
            // When logged out, the params are signed here first, and the alternate path gets
            // input=false, so the map itself rather than a JSON body is passed to fetch.
            JsonBodies.sign(params)
            SignedApiClient.instance.requestWithContextAlt(false, false, params)
        }
        loading.value = false
        return if (resp is ApiResult.Success) {
            PageResult.Success(resp.data.medals ?: emptyList())
        } else {
            // The error's message and code pass straight through, so the -1 produced by the
            // request helpers reaches the pager as the page error code.
            resp as ApiResult.Error
            PageResult.Error(resp.message, resp.code)
        }
    }

    private suspend fun SignedApiClient.requestWithContext(
        flag: Boolean, input: MutableMap<String, Any>
    ): ApiResult<UserVipResponse> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return coroutineScope {
            try {
                withContext(CoroutineDispatchers.io()) {
                    networkRequest(flag, input)
                }
            } catch (ex: Throwable) {
                // Cancellation is rethrown so the paging coroutine stops normally instead of being
                // reported as a no-network error.
                if (ex is CancellationException) throw ex
                Logger2.error(
                    StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),
                    ex
                )
                // Any other failure, also one while switching to the IO dispatcher, is turned
                // into Error(-1) with the no-network message.
                ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    }

    private suspend fun SignedApiClient.requestWithContextAlt(
        flag: Boolean, input: Boolean, args: MutableMap<String, Any>
    ): ApiResult<UserVipResponse> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return coroutineScope {
            try {
                withContext(CoroutineDispatchers.io()) {
                    networkRequestAlt(flag, input, args)
                }
            } catch (ex: Throwable) {
                if (ex is CancellationException) throw ex
                Logger2.error(
                    StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),
                    ex
                )
                ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    }

    private suspend
    fun networkRequest(flag: Boolean, data: MutableMap<String, Any>): ApiResult<UserVipResponse> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        return executeRequest(flag) {
            ApiClient.service().fetch(
                JsonBodies.toBody(data)
            )
        }
    }

    private suspend
    fun networkRequestAlt(
        flag: Boolean,
        input: Boolean,
        raw: MutableMap<String, Any>
    ): ApiResult<UserVipResponse> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // input chooses whether fetch receives a JSON body built from the map or the raw map
        // itself; flag only travels on to the request tag.
        return executeRequest(flag) {
            ApiClient.service().fetch(
                if (input) {
                    JsonBodies.toBody(raw)
                } else {
                    raw
                }
            )
        }
    }

    /**
     * Executes the call synchronously, so it must run off the main thread, which both
     * withContext(io) wrappers ensure; request is declared outside the try so the catch can still
     * reach the tag if execute throws after the request was built.
     */
    private fun executeRequest(
        isFlag: Boolean,
        fetcher: () -> Call<ResponseBody>
    ): ApiResult<UserVipResponse> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var request: Request? = null
        return try {
            val callRef = fetcher()
            request = callRef.request()
            // The tag is the per-request record that collects flag, HTTP code, message, level and
            // duration before being tracked; if the request carries no tag, all of this is skipped
            // but the call still runs.
            val tag: BillingParcelable? = request?.tag(BillingParcelable::class.java)
            tag?.flag = isFlag
            val resp = callRef.execute()
            val parsed = if (resp.isSuccessful) {
                tag?.code = resp.code()
                parseBody(resp, tag)
            } else {
                // For a non-2xx response, the HTTP code becomes the error code; for example, 503
                // gives Error(503, service-error string).
                val err = HttpException(resp)
                tag?.code = err.code()
                tag?.label = err.message()
                ApiResult.Error(err.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
            }
            // Timing and tracking run after parsing for both success and HTTP error, and the toast
            // check runs last so it can see the level that parseBody stored.
            setCost(tag)
            postServerErrorIfNeeded(tag, resp)
            parsed
        } catch (ex: Throwable) {
            Logger2.error(
                StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),
                ex
            )
            // On an exception, the tag gets level -1, the exception message and the elapsed time,
            // is tracked directly, and the no-network toast is posted; without a tag there is no
            // tracking or toast, but the returned error is the same.
            val tag = request?.tag(BillingParcelable::class.java)
            tag?.let {
                it.label = ex.message
                it.level = -1
                it.duration = SystemClock.elapsedRealtime() - it.timestamp
                AnalyticsReporter.trackEvent(it)
                MainThread.postToMainThread {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    ToastHelper.showToast(
                        Strategycentertadvappinfo.getContext(),
                        ResourceUtils.getString(R.string.iguana_no_net)
                    )
                }
            }
            ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * duration is measured against the tag's timestamp with elapsedRealtime, so the timestamp must
     * come from the same clock; trackEvent is called even when tag is null.
     */
    private fun setCost(tag: BillingParcelable?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (tag != null) {
            tag.duration = SystemClock.elapsedRealtime() - tag.timestamp
        }
        AnalyticsReporter.trackEvent(tag)
    }

    private fun postServerErrorIfNeeded(
        tag: BillingParcelable?,
        resp: Response<ResponseBody>
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // 34567: server result code whose message is shown to the user
        if (tag?.level == 34567 || !resp.isSuccessful) {
            MainThread.postToMainThread {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                ToastHelper.showToast(
                    Strategycentertadvappinfo.getContext(),
                    if (resp.isSuccessful) tag?.detail
                    else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            }
        }
    }

    private fun parseBody(
        resp: Response<ResponseBody>,
        tag: BillingParcelable?
    ): ApiResult<UserVipResponse> {
        val result: ApiResult<UserVipResponse>
        var strResult = ""
        // Result types of String or ResponseBody skip JSON parsing; only the last branch reads the
        // response envelope.
        if (String::class.java.isAssignableFrom(UserVipResponse::class.java)) {
            strResult = resp.body()?.string().orEmpty()
            result = ApiResult.Success(strResult as UserVipResponse)
        } else if (okhttp3.ResponseBody::class.java.isAssignableFrom(UserVipResponse::class.java)) {
            val buf = resp.body()
            result = ApiResult.Success(buf as UserVipResponse)
        } else {
            // use closes the body after streaming. The reader walks one top-level object, reads a
            // status object and a data object by their field names, and skips every other field.
            result = resp.body().use { fullBody ->
                val reader = GsonUtils.getGson().newJsonReader(fullBody?.charStream())
                reader.beginObject()
                // retryCount starts at -1, so a response without the status object is treated as
                // an error with an empty message, that is, Error(-1, "").
                var retryCount = -1
                var body: UserVipResponse? = null
                while (reader.hasNext()) {
                    val name = reader.nextName()
                    if (name == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=")) {
                        val delay = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                        delay?.let {
                            retryCount = it.retryCount
                            strResult = it.label
                        }
                    } else if (name == StringDecoder.decode("AQQYXgYeEkstEBgHAA===")) {
                        body = GsonUtils.getGson().getAdapter(ResultTypeToken()).read(reader)
                    } else {
                        reader.skipValue()
                    }
                }
                reader.endObject()
                // The status code is copied to the tag so postServerErrorIfNeeded can react to
                // 34567; any nonzero value, such as 34567 with message m, gives Error(34567, m).
                tag?.level = retryCount
                if (retryCount != 0) {
                    tag?.detail = strResult
                    ApiResult.Error(retryCount, strResult)
                } else {
                    // A zero code without a data field still counts as success, with a
                    // UserVipResponse built by its no-arg constructor, so the pager gets a page
                    // instead of an error.
                    body?.let {
                        ApiResult.Success(it)
                    } ?: run {
                        ApiResult.Success(UserVipResponse::class.java.newInstance())
                    }
                }
            }
        }
        return result
    }

    // -------------------- 内部类 --------------------

    private class ResultTypeToken : TypeToken<UserVipResponse>()
}
