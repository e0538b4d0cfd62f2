/*
 * Runs the gift list request synchronously and turns the response into an ApiResult. A
 * BillingParcelable tag on the request serves as a tracker. Its flag, code, level, label, detail
 * and duration are filled in, and then it is reported through AnalyticsReporter. Toasts for HTTP
 * failures, level 34567 and thrown errors are posted to the main thread. Any throwable gives
 * ApiError(-1) with the no-network message.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import android.os.SystemClock

import retrofit2.HttpException

import sak.ipa.rty.R

import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.AnalyticsReporter
import unnamed.BillingParcelable
import unnamed.ErrorBody
import unnamed.GiftCustomListData
import unnamed.GsonUtils
import unnamed.JsonBodies
import unnamed.Logger2
import unnamed.MainThread
import unnamed.Request
import unnamed.ResourceUtils
import okhttp3.ResponseBody
import unnamed.StringResolver
import unnamed.ValueHolder

/**
 * 统一网络请求协程
 */
internal class ReqGetWorkerCoroutine(
    private val flag: Boolean,
    private val params: Map<String, Any?>,
) {

    suspend fun invokeSuspend(): ApiResult<GiftCustomListData> {
        var request: Request? = null
        try {
            val trackerHolder = ValueHolder<BillingParcelable>()

            val body = JsonBodies.toRequestBody(params)

            val call = ApiClient.getService().reqGet(body)

            request = call.request()

            // Without a BillingParcelable tag the holder stays null, and every tracker update and
            // the analytics values below are skipped.
            trackerHolder.value = request?.tag(BillingParcelable::class.java)
            trackerHolder.value?.flag = flag
            // execute() blocks the calling thread, and ReqGetCoroutine runs this on
            // Dispatchers.IO.
            val response = call.execute()

            // A status outside 2xx puts the HTTP code in both the tracker and the ApiError, with
            // the generic service error message.
            val result = if (!response.isSuccessful) {
                val exception = HttpException(response)
                trackerHolder.value?.code = exception.code()
                trackerHolder.value?.label = exception.message()
                ApiResult.ApiError(exception.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
            } else {
                trackerHolder.value?.code = response.code()

                // These branches apply only if GiftCustomListData is a String or ResponseBody
                // type. Otherwise the JSON envelope is parsed by hand below.
                if (String::class.java.isAssignableFrom(GiftCustomListData::class.java)) { ApiResult.ApiSuccess(response.body()?.string().orEmpty() as GiftCustomListData) } else if (ResponseBody::class.java.isAssignableFrom(GiftCustomListData::class.java)) { ApiResult.ApiSuccess((response.body() ?: throw NullPointerException("null cannot be cast to non-null type selraren.greater.safely.relationchainsvr.Ncashiersdkutils")) as GiftCustomListData) }
                else {
                    // The value -1 stays as the code and level when the envelope has no error
                    // object.
                    var retryCount = -1
                    var label = ""
                    var data: GiftCustomListData? = null
                    // use closes the body after parsing, even when reading throws.
                    response.body().use { format ->
                        val jsonReader = GsonUtils.getGson().newJsonReader(format?.charStream())
                        jsonReader.beginObject()
                        while (jsonReader.hasNext()) {
                            when (jsonReader.nextName()) {
                                // The error object supplies retryCount, used as the result code
                                // and tracker level, and the error label.
                                StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                    GsonUtils.getGson().getAdapter(ErrorBody::class.java).read(jsonReader)?.let {
                                        retryCount = it.retryCount
                                        label = it.error
                                    }
                                }
                                // The data field is read as GiftCustomListData through
                                // ResultTypeToken. Any other field is skipped.
                                StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> data = GsonUtils.getGson().getAdapter(ResultTypeToken()).read(jsonReader)
                                else -> jsonReader.skipValue()
                            }
                        }
                        jsonReader.endObject()
                        trackerHolder.value?.level = retryCount

                        // Any non-zero retryCount gives an ApiError. That includes -1 when the
                        // error object is missing. For example, retryCount 5 with label "busy"
                        // gives ApiError(5, "busy").
                        if (retryCount != 0) {
                            trackerHolder.value?.detail = label
                            ApiResult.ApiError(retryCount, label)
                        } else
                            if (data == null)
                                // A success envelope without data still returns an empty
                                // GiftCustomListData built by reflection, so the class needs a
                                // no-arg constructor.
                                ApiResult.ApiSuccess(GiftCustomListData::class.java.newInstance())
                            else
                                ApiResult.ApiSuccess(data as GiftCustomListData)
                    }
                }
            }

            trackerHolder.value?.also {
                // Duration is elapsedRealtime minus the tracker's timestamp. For example, 1500 now
                // and 1200 stored gives 300.
                it.duration = SystemClock.elapsedRealtime() - it.timestamp
            }

            AnalyticsReporter.trackEvent(trackerHolder.value)

            // Level 34567 toasts the tracker's detail, which holds the server label. Any HTTP
            // failure toasts the generic error.
            if (trackerHolder.value?.level == 34567 || !response.isSuccessful)
                MainThread.postToMainThread(ResponseToastRunnable(response, trackerHolder))

            return result
        } catch (e: Throwable) {
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            // trackerHolder is out of scope here, so the tag is read again. If the failure came
            // before call.request(), nothing is tracked or toasted.
            request?.tag(
                BillingParcelable::class.java
            )?.also {
                it.label = e.message
                // Level -1 marks a thrown error in the analytics event.
                it.level = -1
                it.duration = SystemClock.elapsedRealtime() - it.timestamp
                AnalyticsReporter.trackEvent(it)
                MainThread.postToMainThread(
                    NoNetToastRunnable(
                        it
                    )
                )
            }
            // This uses the same -1 code and no-network message as ReqGetCoroutine's fallback.
            return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
