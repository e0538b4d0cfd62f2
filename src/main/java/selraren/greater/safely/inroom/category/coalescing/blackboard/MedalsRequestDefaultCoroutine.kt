/*
 * Makes the same medal-list request as MedalsRequestCoroutine, but convertParams picks whether
 * originMap is sent as a JSON body or handed to the service as is. The call runs synchronously,
 * the body is streamed through a Gson JsonReader, and a status object decides between ApiSuccess
 * and ApiError. The request's BillingParcelable tag collects the flag, code, level, detail and
 * duration, and is sent to AnalyticsReporter. Toasts go through ShowResultRunnable for HTTP
 * failures or level 34567, and through ShowNoNetRunnable when anything throws after the request
 * was built.
 */
package selraren.greater.safely.inroom.category.coalescing.blackboard

import android.os.SystemClock
import retrofit2.HttpException
import sak.ipa.rty.R
import unnamed.AnalyticsReporter
import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.ApiService
import unnamed.BillingParcelable
import unnamed.DelayConfig2
import unnamed.GsonUtils
import unnamed.JsonBodies
import unnamed.Logger2
import unnamed.MainThread
import unnamed.Request
import unnamed.ResourceUtils
import unnamed.StringResolver
import unnamed.UpdateInfo
import unnamed.ValueHolder
import okhttp3.ResponseBody

class MedalsRequestDefaultCoroutine(private val flag: Boolean, private val convertParams: Boolean, private val originMap: Map<String, Any?>) {
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    suspend operator fun invoke(): ApiResult<List<UpdateInfo>> {
        var request: Request? = null
        try {
            val apiService : ApiService =  ApiClient.getService()
            // With convertParams false, the raw map goes to apiService.a unchanged, so the service
            // method receives a Map rather than a JSON request body.
            val asg =  if(convertParams){
                 JsonBodies.toJsonBody(originMap)
            }else {
                originMap
            }
            val call = apiService.a(asg)
            request = call.request()
            val dj = ValueHolder<BillingParcelable?>()
            dj.value =request?.tag(BillingParcelable::class.java)
            dj.value?.flag =flag
            // Synchronous call: it holds the calling thread until the server answers or an
            // exception is thrown into the catch below.
            val response = call.execute()
            val result: ApiResult<List<UpdateInfo>> = run {
                // On a non-2xx status the HTTP code becomes the error code, so a 503 yields
                // ApiError(503, join-room service error text), and the HTTP message is kept as the
                // tag's label.
                if (!response.isSuccessful) {
                    val httpException = HttpException(response)
                    dj.value?.code =httpException.code()
                    dj.value?.label =httpException.message()
                    return@run ApiResult.ApiError(
                        httpException.code(),
                        ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                    )
                }
                dj.value?.code =response.code()
                var detail = ""
                // Raw string or raw body results are returned without JSON parsing
                if (String::class.java.isAssignableFrom(List::class.java)) {
                    detail = response.body()?.string() ?: detail
                    return@run ApiResult.ApiSuccess(detail as List<UpdateInfo>)
                }
                if (ResponseBody::class.java.isAssignableFrom(List::class.java)) {
                    return@run ApiResult.ApiSuccess(response.body() as List<UpdateInfo>)
                }
                // use closes the body after parsing, even when the reader throws. The if
                // expression at the end of this block is the value run returns.
                response.body().use { body ->
                    var level = -1
                    var result: List<UpdateInfo>? = null
                    val jsonReader =  GsonUtils.getGson().newJsonReader(body?.charStream())
                    jsonReader.beginObject()
                    while (jsonReader.hasNext()) {
                        when (jsonReader.nextName()) {
                            StringResolver.a("AQQYXgYeEkstBw0SFR5d=") -> {
                                val resp: DelayConfig2? =GsonUtils.getGson().getAdapter(
                                    DelayConfig2::class.java
                                ).read(jsonReader)
                                if (resp != null) {
                                    level = resp.retryCount
                                    detail = resp.label
                                }
                            }

                            StringResolver.a("AQQYXgYeEkstEBgHAA===") -> {
                                // MedalTypeToken supplies the List<UpdateInfo> type so Gson picks
                                // a list adapter. Fields with any other name are skipped, so
                                // unknown keys don't break parsing.
                                result =  GsonUtils.getGson().getAdapter(MedalTypeToken())
                                    .read(jsonReader)
                            }

                            else -> jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                    dj.value?.level = level
                    if (level == 0) {
                        if (result == null) {
                            ApiResult.ApiSuccess(emptyList<UpdateInfo>())
                        } else ApiResult.ApiSuccess(result)
                    } else {
                        dj.value?.detail =detail
                        ApiResult.ApiError(level, detail)
                    }
                }
            }
            dj.value?.duration = SystemClock.elapsedRealtime() - (dj.value?.timestamp ?: 0L)
            AnalyticsReporter.trackEvent(dj.value)
            // ShowResultRunnable receives the holder itself, so it sees the detail written above.
            // A successful HTTP response with level 34567 shows that detail, while a failed HTTP
            // response shows the generic service error.
            if (dj.value?.level == 34567 || !response.isSuccessful) MainThread.postToMainThread(ShowResultRunnable(response,dj))
            return result
        } catch (e: Throwable) {
            Logger2.i(StringResolver.a("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            val stats = request?.tag(BillingParcelable::class.java)
            if (stats != null) {
                stats.label = e.message
                stats.level = -1
                stats.duration = SystemClock.elapsedRealtime() - stats.timestamp
                AnalyticsReporter.trackEvent(stats)
                MainThread.postToMainThread(ShowNoNetRunnable(stats))
            }
            return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
