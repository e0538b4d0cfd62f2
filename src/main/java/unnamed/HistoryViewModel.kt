/*
 * A paged history list is loaded from the network into shared LiveData-style state inherited from
 * AbstractItemListener. refresh and loadPage launch a coroutine that builds request parameters,
 * picks one of two load paths depending on the environment, and hands the result to appendItems or
 * notifyError. Both load paths run executeLoad on the IO dispatcher. executeLoad performs the
 * blocking HTTP call, records timing and status on the request's BillingParcelable tag, reports
 * it, and posts toasts to the main thread. parseBody streams the JSON body into an ApiResult.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess
import unnamed.StringDecoder.decode
import unnamed.StringDecoder.format
import java.util.ArrayList

class HistoryViewModel : AbstractItemListener() {

    /**
     * baseDelay and extraDelay are only read in adjustDelay, which adds both to its argument.
     */
    private var baseDelay = 300L
    private var extraDelay = 400L

    /**
     * Returns the sum of both fields and the argument, and logs the sum first, so an argument of
     * 100 gives 400 + 300 + 100 = 800.
     */
    fun adjustDelay(delay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return (extraDelay + baseDelay + delay).also { logDelay(it) }
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(
            decode("OiY+bycx="),
            format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
        )
    }

    override fun refresh(refresh: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // When refresh is true the current page number is reused. Otherwise page is reset to 1
        // before 1 is passed on, so the reset is already in place when appendItems compares page
        // numbers.
        loadPage(refresh, if (refresh) page else 1.also { page = 1 })
    }

    override fun loadPage(refresh: Boolean, page: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val map = ApiParams.history(page, InfoCache.getInstance().currentInfo.sex)
            // In the default environment the map goes through remoteLoad, which applies
            // encryptParams. Otherwise common parameters are added and the map is posted as is,
            // because encrypt is false.
            val result = if (Strategycentertadvappinfo.isDefaultEnv) {
                remoteLoad(true, map)
            } else {
                JsonBodies.addCommonParams(map)
                encryptedLoad(false, false, map)
            }
            result.onSuccess {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // A missing data or list field is treated as an empty list, so appendItems takes
                // its empty branch instead of failing.
                val list = it.data?.list ?: ArrayList()
                appendItems(refresh, page, list)
            }.onError {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                notifyError(refresh, page, it.code, it.message)
            }
        }
    }

    override fun appendItems(refresh: Boolean, page: Int, list: List<BookInfo>?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A response for a page other than the one currently expected is dropped, so late replies
        // from an earlier request cannot overwrite newer results.
        if (this.page != page) {
            return
        }
        if (!list.isNullOrEmpty()) {
            val items = items
            val oldList = items.value ?: ArrayList()
            // The page counter advances only when items arrive. An empty reply leaves it
            // unchanged, so the same page is requested again next time.
            this.page++
            if (!refresh) {
                oldList.clear()
            }
            oldList.addAll(list)
            items.value = oldList
        } else {
            val status = status
            if (refresh) {
                // Empty results only set status, using 1 for the refresh case and 0 otherwise. The
                // item list is left untouched.
                status.value = MapPair(1, "")
            } else {
                status.value = MapPair(0, "")
            }
        }
    }

    /**
     * A concrete subclass keeps the generic type at runtime, so Gson can look up the adapter for
     * AdParams in parseBody.
     */
    class ResultTypeToken : TypeToken<AdParams>()

    private suspend fun remoteLoad(
        flag: Boolean,
        map: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<AdParams> {
        return coroutineScope {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            try {
                withContext(Dispatchers.IO) {
                    executeLoad(flag, ApiClient.apiService().let {
                        it.post(encryptParams(map))
                    })
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so the viewModelScope can stop the coroutine. Every
                // other failure becomes ApiError(-1) with the no-network text.
                if (e is CancellationException) throw e
                Logger2.error(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                ApiError(-1, R.string.iguana_no_net.getString())
            }
        }
    }

    private suspend fun encryptedLoad(
        flag: Boolean,
        encrypt: Boolean = true,
        map: Map<String, @JvmSuppressWildcards Any>
    ): ApiResult<AdParams> {
        return coroutineScope {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            try {
                withContext(Dispatchers.IO) {
                    // The encrypt flag decides whether the map passes through encryptParams. The
                    // call site passes false.
                    executeLoad(flag, ApiClient.apiService()
                    .post(if (encrypt) encryptParams(map) else map))
                }
            } catch (e: Throwable) {
                if (e is CancellationException) throw e
                Logger2.error(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                ApiError(-1, R.string.iguana_no_net.getString())
            }
        }
    }

    /**
     * This function blocks on call.execute(), so it must run off the main thread, which both
     * callers do through Dispatchers.IO.
     */
    private fun executeLoad(
        flag: Boolean,
        call: Call<ResponseBody>
    ): ApiResult<AdParams> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var request: Request? = null
        try {
            request = call.request()
            val recordHolder = ValueHolder<BillingParcelable?>()
            // The record is taken from the request's tag and may be null. Every later write to it
            // uses a safe call, so an untagged request is still executed, just not recorded.
            recordHolder.value = request?.tag(BillingParcelable::class.java)
            recordHolder.value?.flag = flag
            val response: Response<ResponseBody> = call.execute()
            val ie: ApiResult<AdParams> = if (!response.isSuccessful) {
                val e = HttpException(response)
                recordHolder.value?.code = e.code()
                recordHolder.value?.label = e.message()
                ApiError(e.code(), R.string.iguana_join_room_service_net_error.getString())
            } else {
                recordHolder.value?.code = response.code()
                // Raw String / ResponseBody results are passed through, anything else is parsed from JSON
                if (String::class.java.isAssignableFrom(AdParams::class.java)) {
                    ApiSuccess((response.body()?.string() ?: "") as Any as AdParams)
                } else if (ResponseBody::class.java.isAssignableFrom(AdParams::class.java)) {
                    ApiSuccess(response.body() as AdParams)
                } else {
                    response.body().parseBody(
                        recordHolder.value
                    )
                }
            }
            recordHolder.value?.run {
                duration = SystemClock.elapsedRealtime() - timestamp
            }
            AnalyticsReporter.trackEvent(recordHolder.value)
            // A toast is shown when the HTTP status failed, or when parseBody stored 34567 as the
            // body's code. In that second case the toast text is the message parseBody saved in
            // detail.
            if (recordHolder.value?.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(Runnable {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    val toastText = if (response.isSuccessful) {
                        recordHolder.value?.detail
                    } else {
                        R.string.iguana_join_room_service_net_error.getString()
                    }
                    ToastHelper.showToast(Strategycentertadvappinfo.getInstance(), toastText)
                })
            }
            return ie
        } catch (e: Throwable) {
            Logger2.error(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            // This block runs only if the request was obtained and carries a tag. It marks the
            // record with level -1 and reports it before showing the no-network toast.
            request?.tag(BillingParcelable::class.java)?.run {
                label = e.message
                level = -1
                duration = SystemClock.elapsedRealtime() - timestamp
                AnalyticsReporter.trackEvent(this)
                MainThread.postToMainThread(Runnable {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    ToastHelper.showToast(Strategycentertadvappinfo.getInstance(), R.string.iguana_no_net.getString())
                })
            }
            return ApiError(-1, R.string.iguana_no_net.getString())
        }
    }

    private fun ResponseBody?.parseBody(dj: BillingParcelable?): ApiResult<AdParams> {
        // use closes the response body whether parsing returns normally or throws.
        return use {
            // code starts at -1, so a body without the error field yields ApiError(-1, "").
            var code = -1
            var msg = ""
            var entity: AdParams? = null
            GsonUtils.gson.newJsonReader(it?.charStream()).run {
                beginObject()
                while (hasNext()) {
                    when (nextName()) {
                        // The value under this name is read as ErrorBody. Its retryCount becomes
                        // the result code and its error text becomes the message. Any other
                        // unrecognised field is skipped.
                        decode("AQQYXgYeEkstBw0SFR5d=") -> {
                            GsonUtils.gson.getAdapter(ErrorBody::class.java)
                                .read(this).apply {
                                    if (this != null) {
                                        code = retryCount
                                        msg = error
                                    }
                                }
                        }
                        decode("AQQYXgYeEkstEBgHAA===") -> {
                            entity = GsonUtils.gson.getAdapter(ResultTypeToken()).read(this)
                        }
                        else -> {
                            skipValue()
                        }
                    }
                }
                endObject()
            }
            // The body's code is copied to the record's level, which is the value executeLoad
            // later checks for 34567.
            dj?.level = code
            if (code != 0) {
                dj?.detail = msg
                ApiError(code, msg)
            } else {
                // With code 0 and no data field, a new AdParams is created by reflection. This
                // needs a public no-argument constructor.
                if (entity == null) ApiSuccess(AdParams::class.java.newInstance()) else
                    ApiSuccess(entity!!)
            }
        }
    }
}
