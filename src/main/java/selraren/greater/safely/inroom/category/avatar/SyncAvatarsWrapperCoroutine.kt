/*
 * Runs the avatar sync call on the IO dispatcher and turns every outcome into an ApiResult. The
 * BillingParcelable tagged on the request is the shared record: the flag, status, level, detail
 * and duration are written to it before AnalyticsReporter receives it. Toasts are posted to the
 * main thread because this work runs off it. Only coroutine cancellation escapes; all other
 * failures become ApiError values.
 */
package selraren.greater.safely.inroom.category.avatar

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import unnamed.AnalyticsReporter
import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.AvatarSyncResult
import unnamed.BillingParcelable
import unnamed.CoroutineDispatchers
import unnamed.DelayConfig2
import unnamed.GsonUtils
import unnamed.JsonBodies
import unnamed.Logger2
import unnamed.MainThread
import unnamed.ResourceUtils
import unnamed.StringResolver
import unnamed.ToastHelper
import unnamed.ValueHolder

/**
 * Throws only to propagate cancellation. Every other exception becomes ApiError(-1) with the no-network message.
 */
suspend fun syncAvatarsWrapper(flag: Boolean, params: Map<*, *>): ApiResult<AvatarSyncResult> {
    // Catches anything thrown outside the inner handler, including anything thrown by the inner
    // catch itself.
    return try {
        withContext(CoroutineDispatchers.io()) {
            // Declared outside the inner try so the catch can still read the request tag when a
            // later step throws.
            var request: Request? = null
            try {
                val call = ApiClient.getService().syncAvatars(JsonBodies.fromMap(params))
                request = call.request()
                // Without a BillingParcelable tag the holder stays null, and every later record
                // write is skipped.
                val recordHolder = ValueHolder<BillingParcelable?>()
                recordHolder.value = request?.tag(BillingParcelable::class.java)
                recordHolder.value?.flag = flag
                val response = call.execute()
                val result = if (response.isSuccessful) {
                    recordHolder.value?.code = response.code()
                    val clazz = AvatarSyncResult::class.java
                    // A String result reads the body as text, a ResponseBody result returns the
                    // body as is, and any other type is parsed as a JSON object.
                    if (String::class.java.isAssignableFrom(clazz)) {
                        ApiResult.ApiSuccess((response.body()?.string() ?: "") as AvatarSyncResult)
                    } else if (ResponseBody::class.java.isAssignableFrom(clazz)) {
                        ApiResult.ApiSuccess(response.body() as AvatarSyncResult)
                    } else {
                        // use closes the body even if parsing throws; a body that is not a JSON
                        // object makes beginObject throw, which ends in ApiError(-1).
                        response.body().use {
                            var data: AvatarSyncResult? = null
                            // Because the code starts at -1, a body without the error field is
                            // reported as an error.
                            var errorCode = -1
                            var errorMessage = ""
                            val jsonReader = GsonUtils.getGson().newJsonReader(it?.charStream())
                            jsonReader.beginObject()
                            while (jsonReader.hasNext()) {
                                val nextName = jsonReader.nextName()
                                when {
                                    nextName == StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                        val delayConfig2 = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(jsonReader)
                                        if (delayConfig2 != null) {
                                            // The retryCount of the parsed DelayConfig2 becomes
                                            // the error code: retryCount 5 with error text x
                                            // yields ApiError(5, x) and sets the record detail to
                                            // x.
                                            errorCode = delayConfig2.retryCount
                                            errorMessage = delayConfig2.error
                                        }
                                    }
                                    nextName == StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                        data = GsonUtils.getGson().getAdapter(object: TypeToken<AvatarSyncResult>(){}).read(jsonReader)
                                    }
                                    else -> jsonReader.skipValue()
                                }
                            }
                            jsonReader.endObject()
                            recordHolder.value?.level = errorCode
                            if (errorCode != 0) {
                                recordHolder.value?.detail = errorMessage
                                ApiResult.ApiError(errorCode, errorMessage)
                            } else if (data == null) {
                                // Code 0 without a data field builds a default instance by
                                // reflection, which needs a no-argument constructor; a throw here
                                // ends in ApiError(-1).
                                ApiResult.ApiSuccess(AvatarSyncResult::class.java.newInstance())
                            } else {
                                ApiResult.ApiSuccess(data)
                            }
                        }
                    }
                } else {
                    // The record gets the HTTP code and message; the caller gets that code with
                    // the generic service error text.
                    recordHolder.value?.code = HttpException(response).code()
                    recordHolder.value?.label = HttpException(response).message()
                    ApiResult.ApiError(HttpException(response).code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                }
                // For example, a timestamp of 1000 and an elapsedRealtime of 1350 give a duration
                // of 350.
                recordHolder.value?.let { record: BillingParcelable ->
                    record.duration = SystemClock.elapsedRealtime() - (recordHolder.value?.timestamp ?: 0L)
                }
                AnalyticsReporter.trackEvent(recordHolder.value)
                // A toast is shown only for a failed HTTP status or a level of 34567, and in the
                // level case its message is the record detail.
                if (recordHolder.value?.level == 34567 || !response.isSuccessful) {
                    MainThread.postToMainThread {
                        ToastHelper.show(
                            Strategycentertadvappinfo.getInstance(),
                            if (response.isSuccessful) recordHolder.value?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                        )
                    }
                }
                result
            }
            catch (e: Throwable) {
                // Rethrown so that cancellation propagates instead of turning into an ApiError.
                if (e is CancellationException) throw e
                Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                // Reporting and the toast need a request that carries a record; otherwise the
                // elvis still returns ApiError(-1).
                request?.let {
                    it.tag(BillingParcelable::class.java)?.let { record: BillingParcelable ->
                        record.label = e.message
                        record.level = -1
                        record.duration = SystemClock.elapsedRealtime() - record.timestamp
                        AnalyticsReporter.trackEvent(record)
                        MainThread.postToMainThread {
                            ToastHelper.show(
                                Strategycentertadvappinfo.getInstance(),
                                ResourceUtils.getString(R.string.iguana_no_net)
                            )
                        }
                        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
                    }
                } ?: ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
