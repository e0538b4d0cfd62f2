package unnamed

import android.os.SystemClock
import android.text.TextUtils
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import java.util.Collections
import selsavex.SelsaVex

class RoomSeatController {
    /**
     * A synchronized list, because entries are added and cleared from separately launched
     * coroutines. It is created lazily on first use.
     */
    private val cachedGiftList by lazy { Collections.synchronizedList(ArrayList<CachedGift>()) }

    /**
     * 请求 post 接口
     */
    private suspend fun reqPostWrapper(interceptLoginError: Boolean, data: Map<String, Any>): ApiResult<Boolean> {
        // Sends the map through ParamEncoder.toBody, then reads a body whose error object sets the
        // result code and whose data field holds the Boolean payload.
        return try {
            withContext(Dispatchers.IO) {
                var request: Request? = null
                try {
                    val call = ApiClient.getApiService().postForm(ParamEncoder.toBody(data))
                    request = call.request()
                    var requestRecord = request?.tag(RequestRecord::class.java)
                    requestRecord?.flag = interceptLoginError
                    val resp = call.execute()
                    if (resp.isSuccessful) {
                        requestRecord?.code = resp.code()
                        when {
                            String::class.java.isAssignableFrom(Boolean::class.java) -> ApiResult.Success(
                                (resp.body()?.string() ?: "") as Boolean
                            )
                            ResponseBody::class.java.isAssignableFrom(Boolean::class.java) -> ApiResult.Success(
                                resp.body() as Boolean
                            )
                            else -> {
                                // use closes the response body even when parsing throws partway
                                // through the object.
                                resp.body().use {
                                    val reader = GsonHolder.getGson().newJsonReader(it?.charStream())
                                    var data: Boolean? = null
                                    // Starting at -1 means a body with no error object is reported
                                    // as Failure(-1, "") rather than success.
                                    var retryCount = -1
                                    var label = ""
                                    reader.beginObject()
                                    // Unknown keys are skipped so that endObject can succeed.
                                    // endObject requires every member of the object to have been
                                    // consumed.
                                    while (reader.hasNext()) {
                                        when (reader.nextName()) {
                                            StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                                val errorBody = GsonHolder.getGson().getAdapter(ErrorBody::class.java).read(reader)
                                                if (errorBody != null) {
                                                    retryCount = errorBody.retryCount
                                                    label = errorBody.label
                                                }
                                            }
                                            StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                                data = GsonHolder.getGson().getAdapter(object : TypeToken<Boolean>() {}).read(reader)
                                            }
                                            else -> reader.skipValue()
                                        }
                                    }
                                    reader.endObject()
                                    requestRecord?.level = retryCount
                                    // Only a retryCount of exactly 0 counts as success. Any other
                                    // value becomes a Failure carrying the server's code and
                                    // label.
                                    if (retryCount != 0) {
                                        requestRecord?.detail = label
                                        ApiResult.Failure(retryCount, label)
                                    } else {
                                        if (data == null) {
                                            ApiResult.Success(Boolean::class.java.newInstance())
                                        } else {
                                            ApiResult.Success(data)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        val ex = HttpException(resp)
                        requestRecord?.code = ex.code()
                        requestRecord?.label = ex.message()
                        ApiResult.Failure(ex.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                    }.apply {
                        // If there is no RequestRecord, the assignment does nothing, so the 0L
                        // fallback never produces a stored duration.
                        requestRecord?.duration = SystemClock.elapsedRealtime() - (requestRecord?.timestamp ?: 0L)
                        AnalyticsReporter.trackEvent(requestRecord)
                        // A level of 34567 shows the server-supplied label. A non-2xx status shows
                        // the generic network error. The error branch never sets level, so it
                        // reaches the toast only through the status check.
                        if (requestRecord?.level == 34567 || !resp.isSuccessful) {
                            MainThread.postToMainThread(Runnable {
                                ToastUtil.show(
                                    Strategycentertadvappinfo.getInstance(),
                                    if (resp.isSuccessful) requestRecord?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                )
                            })
                        }
                    }
                } catch (e: Throwable) {
                    // Any throwable from the call or from parsing, including malformed JSON, ends
                    // up here as Failure(-1) with the no-network message.
                    Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                    // The record is looked up again because the try-block variable is out of scope
                    // here. request stays null if the failure happened before call.request(), and
                    // then nothing is reported or toasted.
                    val requestRecord = request?.tag(RequestRecord::class.java)
                    if (requestRecord != null) {
                        requestRecord.run {
                            label = e.message
                            level = -1
                            duration = SystemClock.elapsedRealtime() - timestamp
                        }
                        AnalyticsReporter.trackEvent(requestRecord)
                        MainThread.postToMainThread(Runnable {
                            ToastUtil.show(
                                Strategycentertadvappinfo.getInstance(),
                                ResourceUtils.getString(R.string.iguana_no_net)
                            )
                        })
                    }
                    ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
                }
            }
        } catch (e: Throwable) {
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * 请求 post 接口, needEncode 为 true 时参数先经过编码
     */
    private suspend fun reqPostWithFlag(
        interceptLoginError: Boolean,
        needEncode: Boolean,
        data: Map<String, Any>
    ): ApiResult<Boolean> {
        // Same flow as reqPostWrapper, except that encoding is optional. With needEncode false,
        // the raw map goes to postForm unchanged.
        return try {
            withContext(Dispatchers.IO) {
                var request: Request? = null
                try {
                    val apiService = ApiClient.getApiService()
                    val paramsMap = if (needEncode) {
                        ParamEncoder.toBody(data)
                    } else {
                        data
                    }
                    val call = apiService.postForm(paramsMap)
                    request = call.request()
                    var requestRecord = request?.tag(RequestRecord::class.java)
                    requestRecord?.flag = interceptLoginError
                    val resp = call.execute()
                    if (resp.isSuccessful) {
                        requestRecord?.code = resp.code()
                        when {
                            String::class.java.isAssignableFrom(Boolean::class.java) -> ApiResult.Success(
                                (resp.body()?.string() ?: "") as Boolean
                            )
                            ResponseBody::class.java.isAssignableFrom(Boolean::class.java) -> ApiResult.Success(
                                resp.body() as Boolean
                            )
                            else -> {
                                resp.body().use {
                                    val reader = GsonHolder.getGson().newJsonReader(it?.charStream())
                                    var data: Boolean? = null
                                    var retryCount = -1
                                    var label = ""
                                    reader.beginObject()
                                    while (reader.hasNext()) {
                                        when (reader.nextName()) {
                                            StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                                val errorBody = GsonHolder.getGson().getAdapter(ErrorBody::class.java).read(reader)
                                                if (errorBody != null) {
                                                    retryCount = errorBody.retryCount
                                                    label = errorBody.label
                                                }
                                            }
                                            StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                                data = GsonHolder.getGson().getAdapter(object : TypeToken<Boolean>() {}).read(reader)
                                            }
                                            else -> reader.skipValue()
                                        }
                                    }
                                    reader.endObject()
                                    requestRecord?.level = retryCount
                                    if (retryCount != 0) {
                                        requestRecord?.detail = label
                                        ApiResult.Failure(retryCount, label)
                                    } else {
                                        if (data == null) {
                                            ApiResult.Success(Boolean::class.java.newInstance())
                                        } else {
                                            ApiResult.Success(data)
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        val ex = HttpException(resp)
                        requestRecord?.code = ex.code()
                        requestRecord?.label = ex.message()
                        ApiResult.Failure(ex.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                    }.apply {
                        requestRecord?.duration = SystemClock.elapsedRealtime() - (requestRecord?.timestamp ?: 0L)
                        AnalyticsReporter.trackEvent(requestRecord)
                        if (requestRecord?.level == 34567 || !resp.isSuccessful) {
                            MainThread.postToMainThread(Runnable {
                                ToastUtil.show(
                                    Strategycentertadvappinfo.getInstance(),
                                    if (resp.isSuccessful) requestRecord?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                )
                            })
                        }
                    }
                } catch (e: Throwable) {
                    Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)

                    val requestRecord = request?.tag(RequestRecord::class.java)
                    requestRecord?.let {
                        it.run {
                            label = e.message
                            level = -1
                            duration = SystemClock.elapsedRealtime() - timestamp
                        }
                        AnalyticsReporter.trackEvent(requestRecord)
                        MainThread.postToMainThread(Runnable {
                            ToastUtil.show(
                                Strategycentertadvappinfo.getInstance(),
                                ResourceUtils.getString(R.string.iguana_no_net)
                            )
                        })
                    }
                    ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
                }
            }
        } catch (e: Throwable) {
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * 缓存礼物消息并启动动画队列
     */
    private fun dealGiftAni(bean: GiftBean?, userBean: GiftUser) {
        // Each call launches its own coroutine on Main, so the list is mutated on the main thread,
        // in launch order.
        CoroutineScope(Dispatchers.Main).launch {
            if (bean != null) {
                // bean == null does nothing. runCatching swallows any exception from queueing or
                // from starting the animation.
                runCatching {
                    // Type 4 is always queued. Other types are checked before they are queued.
                    if (bean.type == 4) {
                        cachedGiftList.add(CachedGift(userBean, bean))
                    } else {
                        // For non-type-4 gifts, a non-empty title or extra, or status 3, drops
                        // this gift and also clears every gift already waiting.
                        if (!TextUtils.isEmpty(bean.title()) || !TextUtils.isEmpty(bean.extra) || bean.status == 3) {
                            cachedGiftList.clear()
                            return@launch
                        }
                        cachedGiftList.add(CachedGift(userBean, bean))
                    }
                    // Once destroyed, the cache is emptied so that queued gifts are not held and
                    // no animation starts.
                    if (isDestroyed) {
                        cachedGiftList.clear()
                        return@launch
                    }
                    playNewGiftBySeat()
                }
            }
        }
    }

    /**
     * A gift queued for the seat animation. A null user makes the drainer fall back to the gift's
     * uid list.
     */
    class CachedGift(private val user: GiftUser?, private val gift: GiftBean) {
        fun getGift(): GiftBean {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return gift
        }

        fun getUser(): GiftUser? {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return user
        }
    }
}
