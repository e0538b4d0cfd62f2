/*
 * Loads live-room data (banners, family month ranking, in-room friends, tab configuration and
 * top-three ranks), each in its own coroutine on viewModelScope, and exposes results through the
 * mg2 holders declared at the top. Most loaders build a parameter map and then take one of two
 * request paths depending on AppInfo.isReady(), adding common parameters only on the second path.
 * They then hand a non-null ApiResult to JsonBodies.handleSuccess. Banners alone are fetched by
 * hand in requestBanners, which runs the HTTP call on the IO dispatcher, parses the response
 * envelope, records timing on the request's BillingParcelable tag and posts any toast to the main
 * thread.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.TypeAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.safely.AppInfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex

class LivesRoomRepository : BaseViewModel2() {

    /**
     * Result holders exposed to observers; bannerList is written in loadBannerList's success
     * lambda.
     */
    val rankItems = mg2<List<RankData.RankItem>>()
    val recordListData = mg2<RecordList>()
    val bannerList = mg2<List<CpMessageBody>>()
    val tabItems = mg2<List<TabConfig.TabItem>>()
    val top3Ranks = mg2<List<ShareInfo>>()

    /**
     * Fixed delays that computeDelay adds to the caller's value.
     */
    private var baseDelay: Long = 300L
    private var extraDelay: Long = 400L

    /**
     * Sums both stored delays with the argument and logs the total before returning it; with the
     * defaults, delay 100 gives 400 + 300 + 100 = 800.
     */
    fun computeDelay(delay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        val total = extraDelay + baseDelay + delay
        logDelay(total)
        return total
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    fun loadBannerList() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        viewModelScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

            // Request parameters come from BannerApi.service; on the not-ready path they also
            // receive the common parameters.
            val map: HashMap<String, Any> = BannerApi.service.getBannerList(8)

            val ie_res: ApiResult<List<CpMessageBody>>? = if (AppInfo.isReady()) {
                val net = SignedApiClient.instance

                // Wraps the manual request so any failure becomes ApiError(-1, no-network string)
                // instead of escaping the launched coroutine.
                coroutineScope {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
                    try {
                        requestBanners(flatParamsForSigning = true, paramsMap = map)
                    } catch (cause: Throwable) {
                        // Cancellation is rethrown so that cancelling viewModelScope stops the
                        // coroutine rather than being reported as a network error.
                        if (cause is CancellationException) throw cause
                        Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), cause)
                        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
                    }
                }
            } else {
                JsonBodies.addCommonParams(map)

                val net = SignedApiClient.instance

                BannerListFetchCoroutine(false, false, map).fetch()
            }

            // A null result ends the coroutine without touching bannerList.
            val ie = ie_res ?: return@launch

            JsonBodies.handleSuccess(ie) { b ->
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

                val list = b.data

                // Null or empty data posts a new empty ArrayList, so observers receive a non-null
                // list on success.
                if (list.isNullOrEmpty()) {
                    bannerList.m(ArrayList())
                }else{
                    bannerList.m(b.data)
                }
            }

        }
    }

    private suspend fun requestBanners(
        flatParamsForSigning: Boolean,
        paramsMap: Map<String, Any>
    ): ApiResult<List<CpMessageBody>> = withContext(CoroutineDispatchers.getIoDispatcher()) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        // Holds the request's BillingParcelable tag, which collects the HTTP code, envelope code,
        // message and duration for analytics; every update uses a safe call, so a request without
        // the tag skips them.
        val tag = ValueHolder<BillingParcelable?>()
        // Declared outside the try so the catch block can still reach the tag when execution fails
        // after the request was built.
        var request: Request? = null

        try {

            val call = ApiClient
                .getApi()
                .post(JsonBodies.toJsonBody(paramsMap))
            request = call.request()
            tag.value = request?.tag(BillingParcelable::class.java)
            tag.value?.flag = flatParamsForSigning
            val response = call.execute()

            // A non-2xx response is turned into an HttpException only to copy its code and message
            // into the tag; the caller gets ApiError with the HTTP code and the join-room service
            // error text.
            val ie: ApiResult<List<CpMessageBody>> = if (!response.isSuccessful) {
                val ie = HttpException(response)
                tag.value?.let {
                    it.code = ie.code()
                    it.label = ie.message()
                }
                ApiResult.ApiError(ie.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
            }
            else {

                tag.value?.code = response.code()
                val typeRes = String::class.java.isAssignableFrom(List::class.java)
                val rawRes = ResponseBody::class.java.isAssignableFrom(List::class.java)

                if (typeRes) {
                    @Suppress("UNCHECKED_CAST") val
                            dataList = response.body()?.string().orEmpty() as MutableList<CpMessageBody>
                    ApiResult.ApiSuccess(dataList)
                }
                else if (rawRes) {
                    @Suppress("UNCHECKED_CAST") val
                            dataList = response.body() as MutableList<CpMessageBody>
                    ApiResult.ApiSuccess(dataList)
                }
                else
                {
                    val inputStream = response.body()
                    // use closes the response body after parsing, including when reading throws.
                    inputStream.use { bo ->
                        val reader = GsonUtils
                            .getGson()
                            .newJsonReader(bo?.charStream())
                        // These defaults remain if the envelope has no error object, so such a
                        // response yields ApiError(-1, "").
                        var code = -1
                        var message = ""
                        var banners: MutableList<CpMessageBody>? = null

                        // The envelope carries an error object and a data list
                        reader.beginObject()
                        while (reader.hasNext()) {
                            val name = reader.nextName()
                            if (name == StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                val errorBean = GsonUtils
                                    .getGson()
                                    .getAdapter(ErrorBody::class.java)
                                    .read(reader)
                                if (errorBean != null) {
                                    code = errorBean.code
                                    message = errorBean.error
                                }
                            } else if (name == StringResolver.decode("AQQYXgYeEkstEBgHAA===")) {
                                @Suppress("UNCHECKED_CAST")
                                banners = (GsonUtils
                                    .getGson()
                                    .getAdapter(BannerListTypeToken()) as TypeAdapter<MutableList<CpMessageBody>>
                                        )
                                    .read(reader)
                            } else {
                                // Unrecognized fields are skipped so the reader stays positioned
                                // on the next name.
                                reader.skipValue()
                            }
                        }
                        reader.endObject()

                        tag.value?.level = code
                        // Envelope code 0 means success; any other code becomes ApiError with the
                        // server message, which is also stored in the tag's detail for the toast
                        // below.
                        if (code != 0) {
                            tag.value?.detail = message
                            ApiResult.ApiError(code, message)
                        } else if (banners == null) {
                            ApiResult.ApiSuccess(ArrayList<CpMessageBody>())
                        } else {
                            ApiResult.ApiSuccess(banners)
                        }
                    }
                }
            }

            // Elapsed time since the tag's timestamp; without a tag the assignment is skipped.
            tag.value?.duration = SystemClock.elapsedRealtime() - (tag.value?.timestamp ?: 0)
            AnalyticsReporter.trackEvent(tag.value)

            // A toast is shown when the recorded envelope code equals 34567 or the HTTP call
            // failed; for example, a 500 response shows the service error text, while a 200
            // carrying that code shows the server message.
            val needToast = tag.value?.level == 34567 || !response.isSuccessful
            if (needToast) {
                // Posted to the main thread because this block executes on the IO dispatcher.
                Runnable {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

                    ToastHelper.showToast(
                        AppInfo.getAppContext(),
                        if (response.isSuccessful) tag.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                    )
                }.let(MainThread::postToMainThread)
            }

            return@withContext ie

        } catch (cause: Throwable) {
            Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), cause)
            request?.tag(BillingParcelable::class.java)?.let {
                it.label = cause.message
                // Level -1 marks a thrown failure in the analytics event.
                it.level = -1
                it.duration = SystemClock.elapsedRealtime() - it.timestamp
                AnalyticsReporter.trackEvent(it)
                Runnable {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

                    ToastHelper.showToast(AppInfo.getAppContext(), ResourceUtils.getString(R.string.iguana_no_net))
                }.let(MainThread::postToMainThread)
            }
            return@withContext ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    fun loadFamilyMonthRanking() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        viewModelScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

            val map = RequestParams.createEmptyParams()

            // Same two-path choice as loadBannerList; each request object is run as the block of
            // coroutineScope.
            val ie_res = if (AppInfo.isReady()){
                val net = SignedApiClient.instance

                coroutineScope(FamilyRankingRequestCoroutine(true, null, map))
            }else{
                JsonBodies.addCommonParams(map)
                val net = SignedApiClient.instance

                coroutineScope(FamilyRankingFallbackCoroutine(false, null, false, map))
            }

            val ie = ie_res ?: return@launch

            // The handler receives this repository so it can publish the ranking result.
            JsonBodies.handleSuccess(ie, FamilyRankingResultHandler(this@LivesRoomRepository))
        }
    }

    fun callInRoomFriends(type: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        viewModelScope.launch {
            // Unlike the other loaders there is no readiness check; the request result goes
            // straight to handleSuccess.
            JsonBodies.handleSuccess(CallInRoomFriendsCoroutine(true, RoomApi.callInRoomFriends(type)).fetch(), RoomFriendsResultHandler(this@LivesRoomRepository))
        }
    }

    fun loadTabConfig() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        viewModelScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

            val map = RoomApi.getTabConfigV1()

            val ie_res: ApiResult<TabConfigData>? = if (AppInfo.isReady()) {

                val net = SignedApiClient.instance

                @Suppress("UNCHECKED_CAST")
                TabConfigLoader.load(true, map as MutableMap<String?, Any?>)
            } else {
                JsonBodies.addCommonParams(map)

                val net = SignedApiClient.instance

                TabConfigFallback(false, false, map)()
            }

            val ie = ie_res ?: return@launch

            // When handleSuccess returns a non-null value, that value is passed to handleFailure
            // with the error handler.
            JsonBodies.handleSuccess(ie, TabConfigSuccessHandler(this@LivesRoomRepository))
                ?.let {
                    JsonBodies.handleFailure(it, TabConfigErrorHandler(this@LivesRoomRepository))
                }
        }
    }

    fun loadTop3Ranks() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

        viewModelScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14

            val params = RoomApi.getTop3RankData()

            val ie_res: ApiResult<RankListData>? = if (AppInfo.isReady()) {

                val net = SignedApiClient.instance

                // Same pattern as the ranking load; the RankListData result goes to
                // RankListConsumer.
                coroutineScope(
                    TopRankRequestCoroutine(forceRefresh = true, requestTag = null, params = params)
                )
            }else{
                JsonBodies.addCommonParams(params)

                val net = SignedApiClient.instance

                coroutineScope(RankDataRequestLauncherCoroutine(
                    false, null, false, params)
                )
            }

            // A null result ends the coroutine without calling the consumer.
            val ie = ie_res ?: return@launch

            JsonBodies.handleSuccess(ie, RankListConsumer(this@LivesRoomRepository))
        }
    }


}
