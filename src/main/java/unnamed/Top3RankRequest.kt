/*
 * Requests the top-three ranking data with a blocking Retrofit call and converts the outcome into
 * an ApiResult<RankListData>. A success has the type RankListConsumer accepts. Parameters always
 * pass through JsonBodies, and the flag is copied onto the request's BillingParcelable tag before
 * execution. postRankResult finishes the early-return paths, while the parsed path reports and
 * toasts inline.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import selraren.greater.safely.App as BaseApp
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * 请求榜单前三名数据
 */
class Top3RankRequest(
    private val flag: Boolean,
    private val params: Map<String, Any?>
) {

    /**
     * No dispatcher switch happens here, so execute() blocks the thread the calling coroutine runs
     * on. Failures are caught below and turned into ApiError(-1).
     */
    suspend operator fun invoke(): ApiResult<RankListData> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Kept outside try so the catch block can still read the analytics tag after
        // call.request() has run.
        var request: Request? = null
        try {
            val call = ApiClient.getService().fetch(JsonBodies.wrap(params))// 构建参数
            request = call.request()
            val annotation = ValueHolder(request?.tag(BillingParcelable::class.java))
            annotation.value?.flag = flag
            val response = call.execute()
            // A non-2xx status records the HTTP code and message on the tag and returns the
            // generic service error. The toast then fires because the response failed.
            if (!response.isSuccessful) {
                val exception = HttpException(response)
                annotation.value?.code = exception.code()
                annotation.value?.label = exception.message()
                val msg = ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                val apiResult = ApiError(exception.code(), msg)
                postRankResult(response, annotation)
                return apiResult
            }
            annotation.value?.code = response.code()
            // These shortcuts apply only when RankListData is String or a ResponseBody type. They
            // skip envelope parsing, so level stays unset.
            if (String::class.java.isAssignableFrom(RankListData::class.java)) {
                val apiResult = ApiSuccess(response.body()?.string().orEmpty() as RankListData)
                postRankResult(response, annotation)
                return apiResult
            }
            if (ResponseBody::class.java.isAssignableFrom(RankListData::class.java)) {
                val apiResult = ApiSuccess(response.body() as RankListData)
                postRankResult(response, annotation)
                return apiResult
            }
            val apiResult: ApiResult<RankListData> = response.body().use {
                // Starts at -1, so an envelope without the error object becomes ApiError(-1, "").
                var code = -1
                var msg = ""
                var data: RankListData? = null
                val jsonReader = GsonUtils.getGson().newJsonReader(it?.charStream())
                jsonReader.beginObject()
                while (jsonReader.hasNext()) {
                    when (jsonReader.nextName()) {
                        StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                            // The envelope code is read from ErrorBody.retryCount and its message
                            // from label.
                            GsonUtils.getGson().getAdapter(ErrorBody::class.java).read(jsonReader)?.let {
                                code = it.retryCount
                                msg = it.label
                            }
                        }
                        StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                            data = GsonUtils.getGson().getAdapter(object : TypeToken<RankListData>() {}).read(jsonReader)
                        }
                        else -> jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()
                annotation.value?.level = code
                // Any non-zero code fails with the envelope message. Code 0 without a data field
                // gives an empty RankListData built by reflection, which needs a no-argument
                // constructor or the catch path takes over.
                if (code != 0) {
                    annotation.value?.detail = msg
                    ApiError(code, msg)
                } else {
                    data?.let {
                        ApiSuccess(it)
                    } ?: ApiSuccess(RankListData::class.java.newInstance())
                }
            }
            annotation.value?.let {
                it.duration = SystemClock.elapsedRealtime() - it.timestamp
            }
            AnalyticsReporter.trackEvent(annotation.value)
            // 请求失败或业务码为 34567 时弹出提示
            if (annotation.value?.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(Runnable {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    val detailMsg = if (response.isSuccessful) {
                        annotation.value?.detail
                    } else {
                        ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                    }
                    ToastHelper.showToast(BaseApp.getContext(), detailMsg)
                })
            }
            return apiResult
        } catch (error: Throwable) {
            // The tag receives the exception message and level -1 before being reported. The
            // no-network toast is posted only when the request and its tag exist, but the returned
            // ApiError does not depend on them.
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), error)
            request?.tag(BillingParcelable::class.java)?.apply {
                this.label = error.message
                this.level = -1
                this.duration = SystemClock.elapsedRealtime() - this.timestamp
                AnalyticsReporter.trackEvent(this)
                MainThread.postToMainThread(Runnable {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    ToastHelper.showToast(BaseApp.getContext(), ResourceUtils.getString(R.string.iguana_no_net))
                })
            }
            return ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Sets the duration only when the tag exists, then reports it. It toasts the detail for level
     * 34567 on a successful response, or the service error text when the response failed.
     */
    private fun postRankResult(response: Response<ResponseBody>, annotation: ValueHolder<BillingParcelable?>) {
        annotation.value?.let {
            it.duration = SystemClock.elapsedRealtime() - it.timestamp
        }
        AnalyticsReporter.trackEvent(annotation.value)
        if (annotation.value?.level == 34567 || !response.isSuccessful) {
            MainThread.postToMainThread(Runnable {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val detailMsg = if (response.isSuccessful) {
                    annotation.value?.detail
                } else {
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                }
                ToastHelper.showToast(BaseApp.getContext(), detailMsg)
            }) // 可能弹出toast
        }
    }

}
