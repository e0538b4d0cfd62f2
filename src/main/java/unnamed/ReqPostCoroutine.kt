/*
 * Posts encoded parameters through ApiService on the IO dispatcher and maps the result to an
 * ApiResult, recording code, level, message and duration on the request's tagged
 * BillingParcelable. Non-2xx responses give ApiError with the HTTP code. 2xx bodies are read as a
 * JSON object whose status entry picks ApiError or ApiSuccess, with the payload read through
 * MapTypeToken. After parsing, the parcelable goes to AnalyticsReporter and a toast Runnable may
 * be posted to the main thread. Throwables other than cancellation give ApiError(-1) with the
 * no-network string.
 */
package unnamed

import android.os.SystemClock
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException

/**
 * flag is only stored on the tagged parcelable; params are always passed through
 * JsonBodies.encodeParams.
 */
suspend fun reqPostCoroutine(flag: Boolean, params: Map<String, Any?>): ApiResult<Map<String, Void>> =
    supervisorScope {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        try {
            withContext(Dispatchers.IO) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Kept outside the try so the catch can reach the request tag; it is null if
                // building the call failed.
                var request: Request? = null
                try {
                    val call = ApiClient.getApi().post(JsonBodies.encodeParams(params))
                    request = call.request()
                    // Wraps the tagged parcelable so the toast task can read the fields set below;
                    // when there is no tag, value is null and each update is skipped.
                    val holder = ValueHolder<BillingParcelable?>().apply {
                        value = request?.tag(BillingParcelable::class.java)
                        value?.flag = flag
                    }
                    val response = call.execute()
                    // HTTP failure: the code and message go on the parcelable, and the result
                    // carries the service-error string, e.g. a 404 gives ApiError(404, …).
                    val result: ApiResult<Map<String, Void>> = if (!response.isSuccessful) {
                        val e = HttpException(response)
                        holder.value?.code = e.code()
                        holder.value?.label = e.message()
                        val code = e.code()
                        ApiResult.ApiError(
                            code, ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                        )
                    } else {
                        holder.value?.code = response.code()
                        when {
                            String::class.java.isAssignableFrom(Map::class.java) -> ApiResult.ApiSuccess(
                                response.body()?.string().orEmpty() as Map<String, Void>
                            )
                            ResponseBody::class.java.isAssignableFrom(Map::class.java) -> ApiResult.ApiSuccess(
                                response.body() as Map<String, Void>
                            )
                            else -> response.body().use { body ->
                                val jsonReader =
                                    GsonUtils.gson.newJsonReader(body?.charStream())
                                // A non-object body makes beginObject throw, and the catch maps
                                // that to ApiError(-1).
                                jsonReader.beginObject()
                                // The default of -1 turns a response lacking the status entry into
                                // ApiError(-1, "").
                                var level = -1
                                var detail = ""
                                var resProtocol: Any? = null
                                while (jsonReader.hasNext()) {
                                    val name = jsonReader.nextName()
                                    if (name == StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                        // The status entry is read as DelayConfig2; retryCount
                                        // becomes level and a null error becomes "".
                                        val errorEntry = GsonUtils.gson.getAdapter(DelayConfig2::class.java)
                                            .read(jsonReader)
                                        errorEntry?.let {
                                            level = it.retryCount
                                            detail = it.error.orEmpty()
                                        }
                                    } else if (name == StringResolver.decode("AQQYXgYeEkstEBgHAA===")) {
                                        // The payload entry is read as Map<String, Void>; a
                                        // repeated key overwrites the earlier value.
                                        resProtocol = GsonUtils.gson.getAdapter(MapTypeToken())
                                            .read(jsonReader)
                                    } else {
                                        // Other keys are skipped so the reader stays positioned
                                        // for the next name.
                                        jsonReader.skipValue()
                                    }
                                }
                                jsonReader.endObject()
                                holder.value?.level = level
                                // A nonzero level fails the call despite HTTP success: retryCount
                                // 3 with error "busy" yields ApiError(3, "busy").
                                if (level != 0) {
                                    holder.value?.detail = detail
                                    return@use ApiResult.ApiError(level, detail)
                                }
                                // Level 0 with no payload entry yields success with an empty map.
                                if (resProtocol == null) {
                                    ApiResult.ApiSuccess(emptyMap<String, Void>())
                                } else {
                                    ApiResult.ApiSuccess(resProtocol as Map<String, Void>)
                                }
                            }
                        }
                    }
                    // Elapsed time since the parcelable's timestamp, measured on the
                    // elapsedRealtime clock.
                    holder.value?.let { parcelable ->
                        parcelable.duration = SystemClock.elapsedRealtime() - (holder.value?.timestamp ?: 0L)
                    }
                    // Sent after every field is filled in; the argument is null when the request
                    // carried no tag.
                    AnalyticsReporter.trackEvent(holder.value)
                    // A toast is queued on HTTP failure, and also on success when level is 34567,
                    // in which case it shows the stored detail.
                    if (holder.value?.level == 34567 || !response.isSuccessful) {
                        MainThread.postToMainThread(ShowResponseToastTask(response, holder))
                    }
                    result
                } catch (e: Throwable) {
                    // Rethrowing keeps coroutine cancellation working instead of reporting it as a
                    // failed request.
                    if (e is CancellationException) throw e
                    Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                    // holder is out of scope here, so the tag is fetched from request again; level
                    // -1 records a failure before any status was parsed.
                    request?.tag(BillingParcelable::class.java)?.let {
                        it.label = e.message
                        it.level = -1
                        it.duration = SystemClock.elapsedRealtime() - it.timestamp
                        AnalyticsReporter.trackEvent(it)
                        MainThread.postToMainThread(ShowNoNetToastTask(it))
                    }
                    ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
                }
            }
        } catch (e: Throwable) {
            // Catches throwables from withContext itself, returning the no-network error without
            // analytics or toast.
            if (e is CancellationException) throw e
            Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
