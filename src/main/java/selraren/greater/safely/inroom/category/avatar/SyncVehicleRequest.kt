/*
 * Executes the syncVehicle call synchronously and turns the response into an ApiResult. Along the
 * way it fills metrics on the BillingParcelable tag attached to the request and sends that tag to
 * AnalyticsReporter. HTTP failures post a task to the main thread, and any thrown error is logged
 * and mapped to code -1 with the no-network string.
 */
package selraren.greater.safely.inroom.category.avatar

import android.os.SystemClock
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.AnalyticsReporter
import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.BillingParcelable
import unnamed.CarListResult as Creation
import unnamed.DelayConfig2
import unnamed.StringDecoder
import unnamed.GsonUtils
import unnamed.JsonBodies
import unnamed.Logger2
import unnamed.MainThread
import unnamed.Request
import unnamed.ResourceUtils
import okhttp3.ResponseBody

suspend fun SyncVehicleRequest(x: Boolean, y: Boolean, params: MutableMap<String, Any>): ApiResult<Creation> {
    // 仅保留全局标志的第 1~3 位
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    var request: Request? = null
    try {
        val api = ApiClient.getService()
        // When y is true, the map is wrapped by JsonBodies.wrapParams before sending.
        val callResult = if (y)
            api.syncVehicle(JsonBodies.wrapParams(params))
        else
             api.syncVehicle(params)
        request = callResult.request()
        // The tag may be absent, so every later write to track is null-safe; apply returns the tag
        // itself with its flag set to x.
        val track = request?.tag(BillingParcelable::class.java).apply {
            this?.flag = x
        }
        val res = callResult.execute()
        val result = if (res.isSuccessful) {
            track?.code = res.code()
            // The declared result type is checked at run time: a String or ResponseBody type is
            // returned directly, and any other type is parsed as a JSON envelope.
            if (String::class.java.isAssignableFrom(Creation::class.java)) {
                // 返回值是 String 类型
                ApiResult.ApiSuccess((res.body()?.string() ?: "") as Creation)
            } else if (ResponseBody::class.java.isAssignableFrom(Creation::class.java)) {
                // 返回值是 ResponseBody 类型
                ApiResult.ApiSuccess((res.body() ?: throw NullPointerException("null cannot be cast to non-null type selraren.greater.safely.relationchainsvr.Creation")) as Creation)
            } else {
                res.body().use {
                    var data: Creation? = null

                    var code = -1
                    var msg = ""
                    // Only two top-level fields are read: a DelayConfig2 that gives code and
                    // message, and the payload. All other fields are skipped, and if the status
                    // field is missing, code stays -1 and the result is an error.
                    val reader = GsonUtils.getGson().newJsonReader(it?.charStream())
                    reader.beginObject()
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                val ret = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                                if (ret != null) {
                                    code = ret.retryCount
                                    msg = ret.label
                                }
                            }
                            StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                data = (GsonUtils.getGson().getAdapter(RetryCreationTypeToken()).read(reader))
                            }
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    track?.level = code
                    if (code == 0) {
                        // A success without a payload gets a new instance from the no-argument
                        // constructor, so the result never holds null.
                        if (data == null) {
                            data = Creation::class.java.newInstance()
                        }
                        ApiResult.ApiSuccess(data!!)
                    } else {
                        track?.detail = msg
                        ApiResult.ApiError(code, msg)
                    }
                }
            }
        } else {
            // Non-2xx responses carry the HTTP code but show the generic service error text.
            val httpException = HttpException(res)
            track?.code = httpException.code()
            track?.label = httpException.message()
            ApiResult.ApiError(httpException.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
        }
        // Duration is elapsed realtime minus the tag's timestamp; for example, a timestamp of 1000
        // read at 1250 gives 250.
        track?.run {
            duration = SystemClock.elapsedRealtime() - (track.timestamp)
        }

        AnalyticsReporter.trackEvent(track)
        // Besides HTTP failures, a status code of exactly 34567 also triggers the main-thread
        // task.
        if (track?.level == 34567 || !res.isSuccessful) {
            MainThread.postToMainThread(DeactivateEventTypeReuestTask(res, track))
        }
        return result
    } catch (t: Throwable) {
        Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
        if (request != null) {
            request.tag(BillingParcelable::class.java)?.apply {
                label = t.message
                level = -1
                duration = SystemClock.elapsedRealtime() - (timestamp)
                AnalyticsReporter.trackEvent(this)
                MainThread.postToMainThread(ShowNoNetTask(this))
            }
        }
        return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
