/*
 * Posts requests to the common-settings endpoint and turns each answer into an ApiResult, with the
 * matching state published through LiveData. The public suspend entry points move work onto
 * Dispatchers.IO, and their private partners run the blocking Retrofit call. Those partners read
 * the request's BillingParcelable tag, fill in its status, timing and message, report it to
 * AnalyticsReporter, and post a toast runnable to the main thread on some failures. The fetch
 * methods launch in viewModelScope and assign LiveData only after the IO work returns.
 */
package unnamed

import android.os.SystemClock
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.JsonObject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class CommonSettingsViewModel : ViewModel() {

    suspend fun checkNoticeCoroutine(
        showLoading: Boolean,
        useJsonBody: Boolean,
        params: Map<String, Any>
    ): ApiResult<NoticeData> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(Dispatchers.IO) {
                checkNoticePostCoroutine(showLoading, useJsonBody, params)
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the caller's scope still cancels. Every other failure,
            // including one thrown by the private request method, becomes ApiError(-1) with the
            // no-network text.
            if (e is CancellationException) throw e
            Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Callers reach this only through checkNoticeCoroutine, because call.execute() below blocks
     * the thread it runs on.
     */
    private suspend fun checkNoticePostCoroutine(
        showLoading: Boolean,
        useJsonBody: Boolean,
        params: Map<String, Any>
    ): ApiResult<NoticeData> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var request: Request? = null
        return try {
            // With useJsonBody false, the map itself goes to postCommonSettings as the body.
            val body = if (useJsonBody) JsonBodies.toBody(params) else params
            val call: Call<ResponseBody> = ApiClient.getService().postCommonSettings(body)
            request = call.request()
            // The tag sits in a holder so the runnable posted later reads the same object that
            // this call filled in.
            val dj: ValueHolder<BillingParcelable?> = ValueHolder()
            dj.value = request?.tag(BillingParcelable::class.java)
            dj.value?.let { it.flag = showLoading }
            // The call runs synchronously, so the response is ready when the next line runs.
            val response: Response<ResponseBody> = call.execute()
            val apiResult: ApiResult<NoticeData> = if (response.isSuccessful) {
                dj.value?.code = response.code()
                val result: ApiResult<NoticeData>
                // The first two branches apply only if NoticeData is a String or ResponseBody
                // type. Otherwise the body is streamed as one JSON object.
                if (String::class.java.isAssignableFrom(NoticeData::class.java)) {
                    val s = response.body()?.string() ?: ""
                    result = ApiResult.ApiSuccess(s as NoticeData)
                } else if (ResponseBody::class.java.isAssignableFrom(NoticeData::class.java)) {
                    val body = response.body() as NoticeData
                    result = ApiResult.ApiSuccess(body)
                } else {
                    // use closes the body after parsing, even when the reader throws.
                    result = response.body().use { rb ->
                        val reader = GsonUtils.getGson().newJsonReader(rb?.charStream())
                        // Code starts at -1, so an answer with no status field gives ApiError(-1,
                        // "").
                        var code = -1
                        var message = ""
                        var data: NoticeData? = null
                        reader.beginObject()
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            when (name) {
                                StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                    val baseApiBean =
                                        GsonUtils.getGson().getAdapter(DelayConfig2::class.java)
                                            .read(reader) as DelayConfig2?
                                    if (baseApiBean != null) {
                                        // The status object's retryCount serves as the answer
                                        // code, and its label serves as the message.
                                        code = baseApiBean.retryCount
                                        message = baseApiBean.label
                                    }
                                }
                                // Only the data field is bound to NoticeData. Fields with any
                                // other name are skipped unread.
                                StringDecoder.decode("AQQYXgYeEkstEBgHAA===") ->
                                    data = GsonUtils.getGson().getAdapter(FamilyIMTypeToken()).read(reader)
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        dj.value?.level = code
                        // Code 0 means success. For example, code 5 with label "x" gives
                        // ApiError(5, "x"), and that message is stored on the tag for the toast.
                        if (code == 0) {
                            if (data == null) {
                                // Status 0 with no data field still succeeds, using an instance
                                // built by NoticeData's no-argument constructor.
                                data = NoticeData::class.java.newInstance()
                            }
                            ApiResult.ApiSuccess(data!!)
                        } else {
                            dj.value?.serverMessage = message
                            ApiResult.ApiError(code, message)
                        }
                    }
                }
                result
            } else {
                // On a non-2xx reply such as 500, the tag gets the HTTP code and message, and the
                // result carries code 500 with the generic service-error text.
                val httpException = HttpException(response)
                dj.value?.let { it.code = httpException.code() }
                dj.value?.let { it.detail = httpException.message() }
                ApiResult.ApiError(
                    httpException.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            }
            // The duration is measured from the tag's own timestamp to now on the elapsed-time
            // clock.
            dj.value?.let { it.duration = SystemClock.elapsedRealtime() - it.timestamp }
            AnalyticsReporter.trackEvent(dj.value)
            // A toast is shown when the server level equals 34567 or when the HTTP status failed.
            if (dj.value?.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(ShowJoinResultRunnable(response, dj))
            }
            apiResult
        } catch (e: Throwable) {
            Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            val dj2 = request?.tag(BillingParcelable::class.java)
            if (dj2 != null) {
                dj2.detail = e.message
                // Level -1 marks a thrown failure in the analytics record, matching the -1 code of
                // the returned error.
                dj2.level = -1
                dj2.duration = SystemClock.elapsedRealtime() - dj2.timestamp
                AnalyticsReporter.trackEvent(dj2)
                MainThread.postToMainThread(ShowNoNetToastTask(dj2))
            }
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }


    // ==================== 获取Banner列表 ====================

    val noticeList: MutableLiveData<MutableList<CpMessageBody>> by lazy { MutableLiveData<MutableList<CpMessageBody>>() }

    /**
     * LiveData setValue must run on the main thread, so the invoke of this function object has to
     * be called there.
     */
    inner class BannerListCallback : (ApiResult.ApiSuccess<MutableList<CpMessageBody>>) -> Unit {
        private fun postBannerList(apiSuccess: ApiResult.ApiSuccess<MutableList<CpMessageBody>>) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            noticeList.value = apiSuccess.data
        }

        override fun invoke(it: ApiResult.ApiSuccess<MutableList<CpMessageBody>>) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            postBannerList(it)
        }
    }

    suspend fun bannerListCoroutine(
        showLoading: Boolean,
        params: Map<String, Any>
    ): ApiResult<MutableList<CpMessageBody>> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(Dispatchers.IO) {
                bannerListRequestCoroutine(showLoading, params)
            }
        } catch (e: Throwable) {
            // This wrapper matches checkNoticeCoroutine: cancellation propagates and every other
            // failure becomes ApiError(-1).
            if (e is CancellationException) throw e
            Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    private suspend fun bannerListRequestCoroutine(
        showLoading: Boolean,
        params: Map<String, Any>
    ): ApiResult<MutableList<CpMessageBody>> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var request: Request? = null
        return try {
            // Unlike the notice request, this one always sends the parameters as a JSON body.
            val call: Call<ResponseBody> = ApiClient.getService().postCommonSettings(JsonBodies.toBody(params))
            request = call.request()
            val dj: ValueHolder<BillingParcelable?> = ValueHolder()
            dj.value = request?.tag(BillingParcelable::class.java)
            dj.value?.let { it.flag = showLoading }
            val response: Response<ResponseBody> = call.execute()
            val apiResult: ApiResult<MutableList<CpMessageBody>> = if (response.isSuccessful) {
                dj.value?.code = response.code()
                val result: ApiResult<MutableList<CpMessageBody>>
                // MutableList maps to java.util.List, which neither String nor ResponseBody is
                // assignable from. Both checks are therefore false, and the streaming branch below
                // always runs.
                if (String::class.java.isAssignableFrom(MutableList::class.java)) {
                    val s = response.body()?.string() ?: ""
                    result = ApiResult.ApiSuccess(s as MutableList<CpMessageBody>)
                } else if (ResponseBody::class.java.isAssignableFrom(MutableList::class.java)) {
                    val body = response.body() as MutableList<CpMessageBody>
                    result = ApiResult.ApiSuccess(body)
                } else {
                    result = response.body().use { rb ->
                        val reader = GsonUtils.getGson().newJsonReader(rb?.charStream())
                        var code = -1
                        var message = ""
                        var data: MutableList<CpMessageBody>? = null
                        reader.beginObject()
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            when (name) {
                                StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                    val baseApiBean =
                                        GsonUtils.getGson().getAdapter(DelayConfig2::class.java)
                                            .read(reader) as DelayConfig2?
                                    if (baseApiBean != null) {
                                        code = baseApiBean.retryCount
                                        message = baseApiBean.label
                                    }
                                }
                                // The data field is read through BannerListTypeToken, so Gson
                                // knows the list's element type.
                                StringDecoder.decode("AQQYXgYeEkstEBgHAA===") ->
                                    data = GsonUtils.getGson()
                                    .getAdapter(BannerListTypeToken())
                                    .read(reader)
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        dj.value?.level = code
                        // Code 0 with a missing data field gives an empty list, not an error.
                        if (code == 0) {
                            if (data == null) {
                                // List is an interface and cannot be instantiated reflectively
                                data = ArrayList()
                            }
                            ApiResult.ApiSuccess(data!!)
                        } else {
                            dj.value?.serverMessage = message
                            ApiResult.ApiError(code, message)
                        }
                    }
                }
                result
            } else {
                val httpException = HttpException(response)
                dj.value?.let { it.code = httpException.code() }
                dj.value?.let { it.detail = httpException.message() }
                ApiResult.ApiError(
                    httpException.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            }
            dj.value?.let { it.duration = SystemClock.elapsedRealtime() - it.timestamp }
            AnalyticsReporter.trackEvent(dj.value)
            // The condition matches the notice path, but here the toast is built by
            // ShowBannerResultRunnable.
            if (dj.value?.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(ShowBannerResultRunnable(response, dj))
            }
            apiResult
        } catch (e: Throwable) {
            Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            val dj2 = request?.tag(BillingParcelable::class.java)
            if (dj2 != null) {
                dj2.detail = e.message
                dj2.level = -1
                dj2.duration = SystemClock.elapsedRealtime() - dj2.timestamp
                AnalyticsReporter.trackEvent(dj2)
                // The toast runnable is posted rather than run here, because this code is on an IO
                // thread.
                MainThread.postToMainThread(ShowBannerNoNetRunnable(dj2))
            }
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * On a failed HTTP status, the toast shows the generic service-error text. Otherwise it shows
     * the server message stored on the tag, which is set only when the code was nonzero, such as
     * 34567.
     */
    class ShowBannerResultRunnable(
        private val response: Response<ResponseBody>,
        private val holder: ValueHolder<BillingParcelable?>
    ) : Runnable {

        override fun run() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val context = Strategycentertadvappinfo.getInstance()
            // When the tag was absent, the second case yields null text.
            val text = when {
                !response.isSuccessful -> ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                else -> holder.value?.serverMessage
            }
            ToastHelper.show(context, text)
        }
    }

    /**
     * The constructor argument is not kept. The toast always shows the fixed no-network text.
     */
    class ShowBannerNoNetRunnable(
        dj: BillingParcelable
    ) : Runnable {
        override fun run() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            ToastHelper.show(
                Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net)
            )
        }
    }

    /**
     * Subclassing keeps the full generic type at runtime, so the Gson adapter builds a list of
     * CpMessageBody. A plain List class would lose that element type to erasure.
     */
    class BannerListTypeToken : TypeToken<MutableList<CpMessageBody>>()


    // ==================== the message list's notice row and unread counts ====================

    val noticeInfo: MutableLiveData<NoticeInfo> by lazy { MutableLiveData<NoticeInfo>() }
    /**
     * This LiveData is set through RoamMsgResultHandler, which receives the ViewModel.
     */
    val roamMsgImNumLiveData: MutableLiveData<PersistentQueue> by lazy { MutableLiveData<PersistentQueue>() }
    /**
     * This holds the users' roaming count wrapped by PersistentQueue.of.
     */
    val usersRoamMsgIMNum: MutableLiveData<PersistentQueue> by lazy { MutableLiveData<PersistentQueue>() }

    /** The banners of one position; an answer replaces noticeList. */
    fun fetchNoticeList(position: Int) {
        // The endpoint name goes into the built parameters, and the request itself always goes to
        // postCommonSettings.
        val params = ApiParams.buildParams("getBannerList")
        params["position"] = position
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so assigning the LiveData after the suspend
            // call is allowed, and the job is cancelled when the ViewModel is cleared.
            val result = bannerListCoroutine(false, params)
            // An error result leaves the previous list in place.
            if (result is ApiResult.Success) noticeList.value = result.data
        }
    }

    /**
     * NoticeInfo's class is passed so that fetchInto can deserialize the data field without a type
     * token.
     */
    fun fetchNoticeInfo() = fetchInto(noticeInfo, "getNoticeInfo", NoticeInfo::class.java)

    /** The roaming messages' count and newest message (RoamMsgCoroutine); RoamMsgResultHandler hands a success to roamMsgImNumLiveData. */
    fun fetchRoamMsgImNum() {
        val params = ApiParams.buildParams("getRoamMsgImNum")
        viewModelScope.launch {
            // The trailing () invokes the built request object. onSuccess then passes a successful
            // result to the handler.
            RoamMsgCoroutine(false, params)().onSuccess(RoamMsgResultHandler(this@CommonSettingsViewModel))
        }
    }

    /** The users' roaming messages' count and newest message (FamilyImNumCoroutine), handed to usersRoamMsgIMNum. */
    fun fetchUsersRoamMsgImNum() {
        val params = ApiParams.buildParams("getUsersRoamMsgImNum")
        viewModelScope.launch {
            // Only the success value is used. A failure leaves usersRoamMsgIMNum unchanged.
            FamilyImNumCoroutine(false, true, params)().onSuccess { usersRoamMsgIMNum.value = PersistentQueue.of(it.value) }
        }
    }

    /** Posts the endpoint's request and, when the answer's status is 0, hands its data to [live]. */
    private fun <T> fetchInto(live: MutableLiveData<T>, endpoint: String, type: Class<T>) {
        viewModelScope.launch {
            val data = withContext(Dispatchers.IO) {
                try {
                    val call = ApiClient.getService().postCommonSettings(JsonBodies.toBody(ApiParams.buildParams(endpoint)))
                    // The whole body is parsed into a tree here, not streamed. A missing body, as
                    // on an HTTP error, parses to a null root.
                    val root = GsonUtils.getGson().fromJson(call.execute().body()?.string(), JsonObject::class.java)
                    val status = GsonUtils.getGson().fromJson(root?.get(StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=")), DelayConfig2::class.java)
                    // A null root or missing status makes status?.retryCount null, which is not 0,
                    // so the result is null and the LiveData is not touched.
                    if (status?.retryCount != 0) null
                    else GsonUtils.getGson().fromJson(root.get(StringDecoder.decode("AQQYXgYeEkstEBgHAA===")), type)
                } catch (e: Exception) {
                    // Only Exception subclasses are caught, and each gives null, so [live] keeps
                    // its earlier value.
                    Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                    null
                }
            }
            // This assignment runs after withContext returns, back on the launching main thread.
            if (data != null) live.value = data
        }
    }
}

/** Another name its callers use for CommonSettingsViewModel. */
typealias LuckycatgetcommonsettingsinfoxbridgemodelViewModel = CommonSettingsViewModel
