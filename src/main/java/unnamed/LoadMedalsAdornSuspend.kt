/*
 * Sends one POST on the IO dispatcher and turns the reply into an ApiResult<HeartbeatRecord>,
 * while filling in the BillingParcelable record attached as the request tag. A successful HTTP
 * reply is read in one of three ways: as raw text, as the body object itself, or as a JSON
 * envelope whose status entry chooses between ApiSuccess and ApiError. The record collects flag,
 * code, level, detail, label and duration, and is then passed to trackEvent. After that, a toast
 * is posted to the main thread for HTTP failures or level 34567. Exceptions inside the request
 * become ApiError(-1) with a no-network toast.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers

import unnamed.StringDecoder.decode

import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.HttpException
import sak.ipa.rty.R
import unnamed.AnalyticsReporter.trackEvent
import unnamed.MainThread.postToMainThread
import unnamed.ResourceUtils.getString
import okhttp3.Request
import okhttp3.ResponseBody
import kotlin.jvm.internal.Ref

/**
 * Posts the params and maps the outcome to ApiSuccess or ApiError. It throws only to propagate
 * cancellation: any other failure becomes ApiError(-1) with the no-network string.
 */
suspend fun loadMedalsAdorn(
    flag: Boolean,
    encode: Boolean,
    hashMap: HashMap<String, Any>
): ApiResult<HeartbeatRecord> {
    try {
        return withContext(Dispatchers.IO) {
            var apiResult: ApiResult<HeartbeatRecord>
            // Declared outside the inner try so the catch can still reach the request tag. It
            // stays null if post() or request() throws, and then no record is tracked.
            var call: Request? = null
            try {
                // Params go through JsonBodies.encodeParams only when encode is true; otherwise the
                // map is sent unchanged.
                var params =
                    if (encode) JsonBodies.encodeParams(hashMap) else hashMap
                val serviceCall = ApiClient.service.post(params)
                call = serviceCall.request()
                var recordRef: Ref.ObjectRef<BillingParcelable?>
                // The holder is captured by the toast Runnable, which reads element only when it
                // runs on the main thread.
                recordRef = Ref.ObjectRef()
                // The tag record may be absent, so every write to recordRef.element is null-safe and
                // skips silently when it is null.
                recordRef.element = call?.tag(
                    BillingParcelable::class.java
                )
                (recordRef.element)?.flag = (flag)
                // execute() blocks, which is why this runs on Dispatchers.IO. Network failures
                // throw here and land in the catch below.
                var response = serviceCall.execute()
                apiResult = if (response.isSuccessful) {
                    (recordRef.element)?.code = (response.code())
                    // These class checks pick one of three decoding paths at runtime: raw text,
                    // the ResponseBody itself, or the JSON envelope in the last branch.
                    var isStringResult = String::class.java.isAssignableFrom(
                        HeartbeatRecord::class.java
                    )
                    if (isStringResult) {
                        // A missing body or null text yields an empty string rather than failing.
                        var string = ""
                        run {
                            var responseBody = response.body()
                            if (responseBody != null) {
                                var text = responseBody.string()
                                if (text != null) {
                                    string = text
                                }
                            }
                        }
                        ApiSuccess(string as HeartbeatRecord)
                    } else if (ResponseBody::class.java.isAssignableFrom(
                            HeartbeatRecord::class.java
                        )
                    ) {
                        var responseBody = response.body()
                        val value = if (responseBody != null) {
                            responseBody as HeartbeatRecord
                        } else {
                            // A missing body throws here, and the catch turns that into
                            // ApiError(-1) with a no-network toast.
                            throw NullPointerException("null cannot be cast to non-null type selraren.greater.safely.relationchainsvr.Modloginrsp")
                        }
                        ApiSuccess(value)
                    } else {
                        // use closes the body after parsing, even when parsing throws.
                        response.body().use { responseBody ->
                            var jsonReader =
                                GsonUtils.gson.newJsonReader(
                                    if (responseBody == null) null else responseBody.charStream()
                                )
                            jsonReader.beginObject()
                            // Starts at -1, so an envelope with no status key becomes ApiError(-1,
                            // "").
                            var statusCode = -1
                            var string = ""
                            var data: HeartbeatRecord? = null
                            // Keys may come in any order, and unknown keys are skipped. If a key
                            // repeats, its last value wins.
                            while (jsonReader.hasNext()) {
                                var nextName = jsonReader.nextName()!!
                                var fieldName = nextName
                                // This key's value is read as DelayConfig2: its retryCount becomes
                                // the status code and its error becomes the message.
                                if (fieldName == decode("AQQYXgYeEkstBw0SFR5d=")) {
                                    var responseStatus =
                                        GsonUtils.gson.getAdapter(DelayConfig2::class.java)
                                            .read(jsonReader)
                                    if (responseStatus != null) {
                                        statusCode = responseStatus.retryCount
                                        string = responseStatus.error
                                    }
                                } else if (fieldName == decode("AQQYXgYeEkstEBgHAA===")) {
                                    // The other known key holds the payload, read through
                                    // AdornTypeToken.
                                    data = GsonUtils.gson.getAdapter(AdornTypeToken()).read(
                                        jsonReader!!
                                    )
                                } else {
                                    jsonReader.skipValue()
                                }
                            }
                            jsonReader.endObject()
                            (recordRef.element)?.level = (statusCode)
                            // Example: retryCount 0 with no payload key gives
                            // ApiSuccess(newInstance()). retryCount 5 with error "x" gives
                            // ApiError(5, "x") and record detail "x".
                            when {
                                (statusCode).equals(0) -> {
                                    val value=data
                                    when {
                                        value == null -> {
                                            // newInstance needs an accessible no-arg constructor.
                                            // If it fails, it throws into the catch.
                                            ApiSuccess(HeartbeatRecord::class.java.newInstance())
                                        }
                                        else -> {
                                            ApiSuccess(value)
                                        }
                                    }
                                }
                                else -> {
                                    (recordRef.element)?.detail = (string)
                                    ApiError(statusCode, string)
                                }
                            }
                        }
                    }
                } else {
                    // For a non-2xx reply, HttpException supplies the code and message for the
                    // record. The caller gets the local net-error string, not the server text.
                    var httpException = HttpException(response)
                    (recordRef.element)?.code = (httpException.code())
                    (recordRef.element)?.label = (httpException.message())
                    var code = httpException.code()
                    var string = getString(R.string.iguana_join_room_service_net_error)
                    ApiError(code, string)
                }
                // Duration is elapsedRealtime minus the record's timestamp. trackEvent is called
                // even when no record was attached.
                val elapsedRealtime = android.os.SystemClock.elapsedRealtime()
                recordRef.element?.let { it.duration=elapsedRealtime - it.timestamp }
                trackEvent(recordRef.element)
                // Level is set only on the envelope path. Level 34567 is non-zero, so detail was
                // already set, and the toast shows it because the response succeeded.
                if (recordRef.element?.level == 34567 || !response.isSuccessful) {
                    postToMainThread(Runnable {
                        var responseToast = Strategycentertadvappinfo.getInstance()
                        var responseStatus =
                            response
                        var message: String? =
                            null
                        var value=recordRef.element
                        // Successful replies show the record's detail, which may be null when
                        // there is no record. HTTP failures show the net-error string.
                        message = when {
                            responseStatus.isSuccessful -> {
                                value?.detail
                            }
                            else -> {
                                getString(R.string.iguana_join_room_service_net_error)
                            }
                        }
                        ToastHelper.show(
                            responseToast, message
                        )
                    })
                }
                // The value of this lambda is what withContext returns.
                apiResult
            } catch (th: Throwable) {
                // Marks the record with level -1, the exception message and the duration, tracks
                // it, and shows the no-network toast. Without a tagged request, it only logs.
                Logger2.i(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), th)
                var value = call?.tag(
                    BillingParcelable::class.java
                )
                when {
                    value != null -> {
                        value.label = (th.message)
                        value.level = (-1)
                        value.duration=android.os.SystemClock.elapsedRealtime() - value.timestamp
                        trackEvent(value)
                        postToMainThread(Runnable {
                            ToastHelper.show(
                                Strategycentertadvappinfo.getInstance(),
                                getString(R.string.iguana_no_net)
                            )
                        })
                    }
                }
                ApiError(
                    -1,
                    getString(R.string.iguana_no_net)
                )
            }
        }
    } catch (th2: Throwable) {
        // Cancellation must propagate so the coroutine stops. Every other escaped failure maps to
        // ApiError(-1).
        if (th2 is CancellationException) throw th2
        Logger2.i(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), th2)
        return ApiError(
            -1,
            getString(R.string.iguana_no_net)
        )
    }
}
