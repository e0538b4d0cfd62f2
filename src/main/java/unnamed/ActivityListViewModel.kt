/*
 * Loads a paged activity list and a hot activity list through a GET service and publishes each
 * result into LiveData, while actCount combines the first page and the hot list into one StateFlow
 * count. Both loaders launch in viewModelScope, pick a parameter path from App.useWrappedParams,
 * and hand off to requestList. requestList runs the blocking call on the IO dispatcher and turns
 * the response into an ApiResult by streaming its JSON envelope. Along the way it fills a tracking
 * object carried in the request tag, reports that object, and posts toasts to the main thread.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import java.util.HashMap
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
import selraren.greater.safely.App
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R

/**
 * 活动列表和热门活动列表
 */
class ActivityListViewModel : BaseViewModel2() {
    /**
     * Receives the result of every page, including null on error, so observers see only the most
     * recent page that finished.
     */
    val activityList = MutableLiveData<ActivityList?>()
    /**
     * Set only from successful non-null data. Together with the first page it feeds actCount: a
     * 10-item first page plus 3 hot items gives 13, and loading page 2 leaves the count unchanged.
     */
    val hotList = MutableLiveData<HotActivityList?>()
    
    //分页活动列表
    private val pagedActList = MutableLiveData<ActivityList?>()



    /**
     * 活动数量
     */
    val actCount: StateFlow<Int> = combine(pagedActList.asFlow(), hotList.asFlow()) { pagedList, hotActs ->
        (pagedList?.list?.size ?: 0) + (hotActs?.list?.size ?: 0)
    }.distinctUntilChanged().stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = 0
    )


    /**
     * Both buffers are added to the caller's delay in computeDelayMs and are not reassigned
     * anywhere in this class.
     */
    private var detlaMs  = 300L
    private var finalBuffMS = 400L

    /**
     * Example: a delay of 500 gives 400 + 300 + 500 = 1200, which is logged and then returned.
     */
    fun computeDelayMs(delayMs: Long): Long {
        var total = finalBuffMS + detlaMs + delayMs
        logDelay(total)
        return total
    }
    /**
     * Writes the total to the info log, using a tag and a format text that StringResolver resolves
     * at runtime.
     */
    fun logDelay(delayMs: Long) {
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delayMs))
    }




    /**
     * 请求活动列表
     */
    fun loadActList(page: Int) {
        // Each call starts its own coroutine, so results from overlapping calls are posted in the
        // order they finish.
        viewModelScope.launch {
            val data = ActivityParams.getAllActList(page)

            // In the wrapped path, isJsonBody and signature are true, so requestList passes the
            // map through wrapParams. Otherwise prepareParams runs on the map first and the map is
            // sent unwrapped.
            val result: ApiResult<ActivityList> = if (App.useWrappedParams()) {
                requestList<ActivityList>(ActivityList::class.java, object : TypeToken<ActivityList>() {}, true, true, data)
            } else {
                prepareParams(data)
                requestList<ActivityList>(ActivityList::class.java, object : TypeToken<ActivityList>() {}, false, false, data)
            }
            // Only page 1 also goes to pagedActList, so actCount counts the first page alone.
            result.onSuccess {
                activityList.postValue(it.data)
                if (page == 1) {
                    pagedActList.postValue(it.data)
                }
            }?.onError {
                // On page 1 a failure also clears pagedActList, which drops that part of actCount
                // to zero.
                activityList.postValue(null)
                if (page == 1) {
                    pagedActList.postValue(null)
                }
            }
        }
    }

    /**
     * 请求热门活动列表
     */
    fun loadHotActList() {
        viewModelScope.launch {
            val data = ApiParams.Message2.getHotActivityList()

            val result: ApiResult<HotActivityList> = if (App.useWrappedParams()) {
                requestList<HotActivityList>(HotActivityList::class.java, object : TypeToken<HotActivityList>() {}, true, true, data)
            } else {
                prepareParams(data)
                requestList<HotActivityList>(HotActivityList::class.java, object : TypeToken<HotActivityList>() {}, false, false, data)
            }
            result.onSuccess {
                // Returning from the lambda on null data keeps the previous hot list instead of
                // posting null.
                hotList.postValue(it.data ?: return@onSuccess)
            }
        }
    }

    /**
     * 发起请求并解析返回结果
     */
    private suspend fun <T : Any> requestList(
        type: Class<T>,
        token: TypeToken<T>,
        isJsonBody: Boolean,
        signature: Boolean,
        body: HashMap<String, Any>
    ): ApiResult<T> = coroutineScope {
        try {
            // The outer try catches anything that escapes withContext. It rethrows cancellation
            // and maps every other failure to a network error.
            withContext(Dispatchers.IO) {
                // Declared outside the inner try so the catch block can still read the request's
                // tag.
                var request: Request? = null
                try {
                    // The signature flag decides whether the query map goes through wrapParams.
                    val apiCall = ApiClient.getService().get(if (signature) wrapParams(body) else body).also {
                        request = it.request()
                    }
                    // The tag may be missing, and every tracking write is null-safe, so the
                    // request goes ahead without tracking.
                    val params = request?.tag(BillingParcelable::class.java)
                    params?.flag = isJsonBody
                    // execute blocks the thread, which is why the whole call runs on
                    // Dispatchers.IO.
                    val response = apiCall.execute()

                    //非成功（code取值200到299以外）情况
                    val result: ApiResult<T> = if (!response.isSuccessful) {
                        val http = HttpException(response)
                        params?.code = http.code()
                        params?.label = http.message()
                        ApiResult.ApiError(http.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                    } else {
                        params?.code = response.code()
                        // A String type returns the raw text, or empty text when there is no body.
                        // A ResponseBody type returns the body unread. Any other type is parsed as
                        // an envelope.
                        if (String::class.java.isAssignableFrom(type)) {
                            @Suppress("UNCHECKED_CAST")
                            ApiResult.ApiSuccess((response.body()?.string() ?: "") as T)
                        } else if (ResponseBody::class.java.isAssignableFrom(type)) {
                            @Suppress("UNCHECKED_CAST")
                            ApiResult.ApiSuccess(
                                (response.body()
                                    ?: throw NullPointerException("null cannot be cast to non-null type ${type.name}")) as T
                            )
                        } else {
                            // use closes the body after parsing. Fields are matched by name and
                            // unknown ones are skipped, so their order does not matter.
                            response.body().use {
                                val stream = it?.charStream()
                                val reader = GsonUtils.getGson().newJsonReader(stream)
                                reader.beginObject()
                                //返回码，0为成功，其它为失败
                                var returnCode = -1
                                //返回描述
                                var returnMessage = ""
                                // returnCode starts at -1, so an envelope with no status field is
                                // treated as an error.
                                var returnData: Any? = null
                                while (reader.hasNext()) {
                                    when (reader.nextName()) {
                                        StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                            // The status object's retryCount and label supply the
                                            // return code and the message.
                                            val status = GsonUtils.getGson().getAdapter(ErrorBody::class.java).read(reader)
                                            if (status != null) {
                                                returnCode = status.retryCount
                                                returnMessage = status.label
                                            }
                                        }
                                        StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                            // Parsing through the TypeToken keeps the full generic
                                            // type of the data field.
                                            returnData = GsonUtils.getGson().getAdapter(token).read(reader)
                                        }
                                        else -> reader.skipValue()
                                    }
                                }
                                reader.endObject()
                                params?.level = returnCode
                                // Example: a status code of 5 yields ApiError(5, message) and
                                // stores that message as the tracking detail.
                                if (returnCode != 0) { // 返回码不为0,说明业务错误
                                    params?.detail = returnMessage
                                    ApiResult.ApiError(returnCode, returnMessage)
                                } else {
                                    // When the data field is absent, type.newInstance() needs a
                                    // no-arg constructor. If it fails, the catch below returns the
                                    // no-network error.
                                    @Suppress("UNCHECKED_CAST")
                                    ApiResult.ApiSuccess((returnData ?: type.newInstance()) as T)
                                }
                            }
                        }
                    }
                    // If there is no timestamp, the subtraction uses 0, so the duration is
                    // measured from device boot.
                    params?.duration = SystemClock.elapsedRealtime() - (params?.timestamp ?: 0L)
                    AnalyticsReporter.trackEvent(params)
                    // Level 34567 shows the server message from detail, while an HTTP failure
                    // shows the generic network-error text.
                    if (params?.level == 34567 || !response.isSuccessful) {
                        MainThread.postToMainThread {
                            ToastHelper.show(
                                App.get(),
                                if (response.isSuccessful) params?.detail
                                else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                            )
                        }
                    }
                    // The result is returned only after the tracking event has been reported.
                    result
                } catch (e: Throwable) {
                    // Covers failures while executing, parsing or converting. The tracking report
                    // and the toast happen only when the request and its tag exist.
                    Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                    //网络请求失败（网络不通、解析异常等问题）
                    request?.tag(BillingParcelable::class.java)?.let { params ->
                        params.label = e.message
                        params.level = -1
                        params.duration = SystemClock.elapsedRealtime() - params.timestamp
                        AnalyticsReporter.trackEvent(params)
                        MainThread.postToMainThread {
                            ToastHelper.show(
                                App.get(),
                                ResourceUtils.getString(R.string.iguana_no_net)
                            )
                        }
                    }
                    // Whether or not a tag was present, the caller receives code -1 with the
                    // no-network message.
                    ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
                }
            }
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation working instead of turning it into an error
            // result.
            if (e is CancellationException) throw e
            Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
