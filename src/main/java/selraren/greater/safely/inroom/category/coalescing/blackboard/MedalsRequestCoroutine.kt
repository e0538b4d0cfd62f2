/*
 * Posts paramsMap as a JSON body through the shared API service, runs the call synchronously, and
 * turns the HTTP response into an ApiResult holding an UpdateInfo list. The body is streamed: a
 * status object supplies the result code and message, and a data field supplies the list. Along
 * the way, the BillingParcelable tagged on the request collects the flag, HTTP code, level, detail
 * and elapsed time, and is then reported through AnalyticsReporter. A failed HTTP status or level
 * 34567 posts a toast runnable to the main thread, and so does any thrown error once the tag
 * exists.
 */
package selraren.greater.safely.inroom.category.coalescing.blackboard

import android.os.SystemClock
import retrofit2.HttpException
import sak.ipa.rty.R
import unnamed.AnalyticsReporter
import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.BillingParcelable
import unnamed.DelayConfig2
import unnamed.GsonUtils
import unnamed.JsonBodies
import unnamed.Logger2
import unnamed.MainThread
import unnamed.ResourceUtils
import unnamed.StringResolver
import unnamed.UpdateInfo
import unnamed.ValueHolder
import unnamed.Request
import okhttp3.ResponseBody

class MedalsRequestCoroutine(private val flag: Boolean, private val paramsMap: Map<String, Any?>) {
    @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
    suspend operator fun invoke(): ApiResult<List<UpdateInfo>> {
        // Declared outside try so the catch block can still read the request tag when execute or
        // parsing throws. It stays null if building the call failed, and then reporting is
        // skipped.
        var request: Request? = null
        try {
            val call = ApiClient.getService().a(JsonBodies.toJsonBody(paramsMap))
            request = call.request()
            // The holder lets the posted runnable read fields such as detail after this method
            // returns. Its value is null when the request carries no BillingParcelable tag, and
            // then every stats write below is skipped.
            val dj = ValueHolder<BillingParcelable?>()
            dj.value =request?.tag(BillingParcelable::class.java)
            dj.value?.flag =flag
            // Blocks the current thread until the response arrives, which is why
            // MedalsRequestWrapper moves this onto the io dispatcher.
            val response = call.execute()
            val result: ApiResult<List<UpdateInfo>> = run {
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
                response.body().use { body ->
                    var level = -1
                    var result: List<UpdateInfo>? = null
                    val jsonReader =  GsonUtils.getGson().newJsonReader(body?.charStream())
                    jsonReader.beginObject()
                    while (jsonReader.hasNext()) {
                        when (jsonReader.nextName()) {
                            // The status object's retryCount acts as the result level and its
                            // label as the message. If this field never appears, level stays -1
                            // and the call ends as ApiError(-1, "").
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
                               result =  GsonUtils.getGson().getAdapter(MedalListTypeToken())
                                    .read(jsonReader)
                            }

                            else -> jsonReader.skipValue()
                        }
                    }
                    jsonReader.endObject()
                    dj.value?.level = level
                    // Only level 0 counts as success. With level 0 and no data field the result is
                    // an empty list, while level 5 with label "x" gives ApiError(5, "x") and
                    // stores "x" as the tag's detail.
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
            if (dj.value?.level == 34567 || !response.isSuccessful) MainThread.postToMainThread(NetResponseToastRunnable(response, dj))
            return result
        } catch (e: Throwable) {
            Logger2.i(StringResolver.a("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            // The tag is fetched again because dj is scoped to the try block. Level -1 marks a
            // thrown failure, matching the ApiError code returned below.
            val stats = request?.tag(BillingParcelable::class.java)
            if (stats != null) {
                stats.label = e.message
                stats.level = -1
                stats.duration = SystemClock.elapsedRealtime() - stats.timestamp
                AnalyticsReporter.trackEvent(stats)
                MainThread.postToMainThread(NoNetToastRunnable(stats))
            }
            return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
