/*
 * Sends the family sync params as a JSON body through the shared API service, runs the call
 * synchronously and turns the response into an ApiResult of ProfileInfo. The request's
 * BillingParcelable tag acts as a per-call report: it collects the flag, HTTP code, status,
 * message and elapsed time, and goes to AnalyticsReporter. Toasts are posted to the main thread
 * for HTTP failures, for status 34567 and for thrown exceptions.
 */
package selraren.greater.safely.inroom.category.avatar

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import unnamed.AnalyticsReporter
import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.BillingParcelable
import unnamed.ErrorBody
import unnamed.GsonUtils
import unnamed.JsonBodies
import unnamed.Logger2
import unnamed.MainThread
import unnamed.ProfileInfo
import unnamed.ResourceUtils
import unnamed.StringDecoder
import unnamed.ToastHelper

suspend fun requestFamilySync(isJsonBody: Boolean, params: Map<String, Any?>): ApiResult<ProfileInfo> {
    // Declared outside the try so the catch can reach the request's tag. It stays null if the
    // failure comes before call.request() returns, and then nothing is tracked or toasted.
    var request: Request? = null
    return try {
        val call = ApiClient.getService().request(JsonBodies.toJsonBody(params))
        request = call.request()
        // If no report tag is attached, every report?. step below is skipped, but the ApiResult is
        // still produced.
        val report = request?.tag(BillingParcelable::class.java)
        report?.flag = isJsonBody
        val resp = call.execute()
        val result: ApiResult<ProfileInfo> = when {
            resp.isSuccessful -> {
                report?.code = resp.code()

                // The type is fixed to ProfileInfo, so these class checks choose the raw-string or
                // raw-body branch only if ProfileInfo is a String or ResponseBody. Otherwise the
                // body is streamed as a JSON object.
                if (String::class.java.isAssignableFrom(ProfileInfo::class.java)) {
                    ApiResult.Success((resp.body()?.string() ?: "") as ProfileInfo)
                } else if (ResponseBody::class.java.isAssignableFrom(ProfileInfo::class.java)) {
                    ApiResult.Success(resp.body() as ProfileInfo)
                } else {
                    resp.body().use { body ->
                        val reader = GsonUtils.gson.newJsonReader(body?.charStream())
                        reader.beginObject()

                        // Stays -1 unless the error entry is read, so a body such as {} yields
                        // ApiError(-1, "").
                        var status = -1
                        var payload: ProfileInfo? = null
                        var errorMessage = ""

                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                // The error entry supplies the status (from retryCount) and the
                                // message. Unknown keys are skipped so the reader stays aligned.
                                StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> GsonUtils.gson.getAdapter(ErrorBody::class.java).read(reader)?.let {
                                    status = it.retryCount
                                    errorMessage = it.error
                                }
                                StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> payload = GsonUtils.gson.getAdapter(object : TypeToken<ProfileInfo>() {}).read(reader)
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()

                        report?.level = status

                        when {
                            status != 0 -> {
                                report?.detail = errorMessage
                                ApiResult.ApiError(status, errorMessage)
                            }

                            // Status 0 with no payload builds an empty ProfileInfo by reflection,
                            // which needs a no-argument constructor. If that throws, the catch
                            // below handles it.
                            payload == null -> ApiResult.Success(ProfileInfo::class.java.newInstance())

                            else -> ApiResult.Success(payload)
                        }
                    }
                }
            }

            else -> {
                val httpException = HttpException(resp)
                report?.code = httpException.code()
                report?.label = httpException.message()
                ApiResult.ApiError(
                    httpException.code(),
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            }
        }

        report?.duration = SystemClock.elapsedRealtime() - (report?.timestamp ?: 0L)
        AnalyticsReporter.trackEvent(report)

        // Status 34567 shows the server's message and an HTTP failure shows the generic network
        // error. Other parsed errors return without a toast.
        if (report?.level == 34567 || !resp.isSuccessful)
            MainThread.postToMainThread {
                ToastHelper.show(
                    Strategycentertadvappinfo.getInstance(),
                    if (resp.isSuccessful) report?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            }

        result
    } catch (ex: Throwable) {
        Logger2.logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), ex)
        request?.tag(BillingParcelable::class.java)?.apply {
            label = ex.message
            level = -1
            duration = SystemClock.elapsedRealtime() - timestamp
            AnalyticsReporter.trackEvent(this)
            MainThread.postToMainThread { ToastHelper.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net)) }
        }

        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
