/*
 * Fetches a MedalStatus through the shared API service and maps every outcome to an ApiResult.
 * loadMedalsType moves the blocking work onto the IO dispatcher; requestMedalStatus builds and
 * executes the call, reads the JSON envelope with Gson, and fills the RequestRecord tagged on the
 * request with code, level, label and duration before reporting it. That record is shared through
 * a Ref with a toast runnable posted to the main thread.
 */
package unnamed

import android.os.SystemClock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * Cancellation is rethrown so it still stops the caller; any other throwable that escapes the
 * worker becomes Failure(-1) with the no-network string.
 */
suspend fun loadMedalsType(
    useCache: Boolean,
    isEncrypted: Boolean,
    params: Map<*, *>
): ApiResult<out MedalStatus> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    return try {
        withContext(Dispatchers.IO) {
            requestMedalStatus(useCache, isEncrypted, params)
        }
    } catch (t: Throwable) {
        if (t is CancellationException) throw t
        Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
        ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}

private fun requestMedalStatus(
    useCache: Boolean,
    isEncrypted: Boolean,
    params: Map<*, *>
): ApiResult<out MedalStatus> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    // Kept outside the try so the catch can still find the tagged record; it stays null if
    // building the call throws.
    var request: Request? = null
    try {
        val call = ApiClient.getService()
            .send(if (isEncrypted) JsonBodies.encodeParams(params) else params)
        request = call.request()
        val ref = Ref.ObjectRef<RequestRecord?>()
        // Every write to the record is null-safe, so a request without a RequestRecord tag runs
        // the same way, just unrecorded.
        ref.element = request?.tag(RequestRecord::class.java)
        ref.element?.flag = useCache
        val response = call.execute()
        // A non-2xx status yields Failure with the HTTP code and the generic network-error string,
        // and the body is never parsed.
        val result: ApiResult<MedalStatus> = if (!response.isSuccessful) {
            val exception = HttpException(response)
            ref.element?.code = exception.code()
            ref.element?.label = exception.message()
            ApiResult.Failure(exception.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
        } else {
            ref.element?.code = response.code()
            val finalResult = when {
                String::class.java.isAssignableFrom(MedalStatus::class.java) ->
                    ApiResult.Success((response.body()?.string() ?: "") as MedalStatus)
                ResponseBody::class.java.isAssignableFrom(MedalStatus::class.java) ->
                    ApiResult.Success((response.body() ?: throw NullPointerException("null cannot be cast to non-null type selraren.greater.safely.relationchainsvr.Mallloadstatusviewmodel")) as MedalStatus)
                else -> response.body().use { body ->
                    var retryCount = -1
                    // retryCount starts at -1, so a body without the error field, or with that
                    // field null, ends as Failure(-1) carrying this default label.
                    var label = ""
                    var data: MedalStatus? = null
                    val jsonReader = GsonHolder.getGson().newJsonReader(body?.charStream())
                    jsonReader.beginObject()
                    while (jsonReader.hasNext()) {
                        when (jsonReader.nextName()) {
                            StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                val errorBody = GsonHolder.getGson()
                                    .getAdapter(ErrorBody::class.java)
                                    .read(jsonReader)
                                if (errorBody != null) {
                                    retryCount = errorBody.retryCount
                                    label = errorBody.label
                                }
                            }

                            StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                data = GsonHolder.getGson()
                                    .getAdapter(MedalStatusTypeToken())
                                    .read(jsonReader)
                            }

                            else -> {
                                jsonReader.skipValue()
                            }
                        }
                    }
                    jsonReader.endObject()
                    val currentRequest = ref.element
                    currentRequest?.level = retryCount
                    // Any nonzero retryCount from the envelope means failure; its label becomes
                    // both the Failure message and the record detail that the toast shows.
                    if (retryCount != 0) {
                        ref.element?.detail = label
                        ApiResult.Failure(retryCount, label)
                    } else if (data == null) {
                        ApiResult.Success(MedalStatus::class.java.newInstance())
                    } else {
                        ApiResult.Success(data)
                    }
                }
            }
            finalResult
        }
        val currentElapsed = SystemClock.elapsedRealtime()
        val requestStartTimestamp = ref.element?.timestamp ?: 0L
        // Elapsed-realtime difference from the record's timestamp, e.g. a timestamp of 5000 read
        // at 5200 gives 200 ms.
        ref.element?.duration = currentElapsed - requestStartTimestamp
        AnalyticsReporter.trackEvent(ref.element)
        // Toast for records flagged with the special level or for failed HTTP calls
        if (ref.element?.level == 34567 || !response.isSuccessful) {
            // The runnable reads the Ref later on the main thread, so the record's detail must
            // already be set; e.g. retryCount 34567 sets level 34567 and detail to the label, so a
            // successful response toasts that label.
            MainThread.postToMainThread(MedalStatusToastRunnable(response, ref))
        }
        return result
    } catch (t: Throwable) {
        Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
        // Only a built request has a record to mark: level -1, exception message as label, then
        // the no-network toast.
        if (request != null) {
            val requestRecord = request.tag(RequestRecord::class.java)
            if (requestRecord != null) {
                requestRecord.label = t.message
                requestRecord.level = -1
                requestRecord.duration = SystemClock.elapsedRealtime() - requestRecord.timestamp
                AnalyticsReporter.trackEvent(requestRecord)
                MainThread.postToMainThread(MedalStatusNoNetRunnable(requestRecord))
            }
        }
        return ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
