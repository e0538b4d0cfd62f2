/*
 * Sends a GET on the IO dispatcher and maps the reply to an ApiResult<MedalList>, filling in the
 * BillingParcelable record attached as the request tag. The decoding paths, status handling and
 * record updates follow loadMedalsAdorn. The differences are that params are always encoded, the
 * payload is read with MedalListTypeToken, and the toasts run through MedalStatusToastRunnable and
 * MedalStatusNoNetRunnable. The record is tracked once per call, on either the normal path or the
 * catch path.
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

suspend fun loadMedalsType(
    flag: Boolean,
    hashMap: HashMap<String, Any?>
): ApiResult<MedalList> {
    try {
        return withContext(Dispatchers.IO) {
            var apiResult: ApiResult<MedalList>
            // Kept outside the inner try so the catch can read its tag. It stays null if encoding
            // or get() throws.
            var call: Request? = null
            try {
                // Encoding is unconditional here, unlike the encode flag in loadMedalsAdorn.
                var params = JsonBodies.encodeParams(hashMap)
                val serviceCall = ApiClient.service.get(params)
                call = serviceCall.request()
                var recordRef: Ref.ObjectRef<BillingParcelable?>
                // Passed as a whole to MedalStatusToastRunnable, which reads element only when it
                // runs.
                recordRef = Ref.ObjectRef()
                recordRef.element = call?.tag(
                    BillingParcelable::class.java
                )
                (recordRef.element)?.flag = (flag)
                // A blocking call. IO errors and later parsing errors all reach the catch below.
                var response = serviceCall.execute()
                apiResult = if (response.isSuccessful) {
                    (recordRef.element)?.code = (response.code())
                    // MedalList is checked against String and ResponseBody to choose raw text, the
                    // body itself, or the JSON envelope.
                    var isStringResult = String::class.java.isAssignableFrom(
                        MedalList::class.java
                    )
                    if (isStringResult) {
                        // A null body or null text leaves this empty.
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
                        ApiSuccess<MedalList>(string as MedalList)
                    } else if (ResponseBody::class.java.isAssignableFrom(
                            MedalList::class.java
                        )
                    ) {
                        // A null body throws NullPointerException, which the catch reports as
                        // ApiError(-1).
                        var responseBody = response.body()
                        val value = if (responseBody != null) {
                            responseBody as MedalList
                        } else {
                            throw NullPointerException("null cannot be cast to non-null type selraren.greater.safely.relationchainsvr.Mallloadstatusviewmodel")
                        }
                        ApiSuccess<MedalList>(value)
                    } else {
                        // use closes the body once the envelope has been read, whether or not
                        // parsing succeeds.
                        response.body().use { responseBody ->
                            var jsonReader =
                                GsonUtils.gson.newJsonReader(
                                    if (responseBody == null) null else responseBody.charStream()
                                )
                            jsonReader.beginObject()
                            // Stays -1 when the status key is absent, which makes the result an
                            // error with an empty message.
                            var statusCode = -1
                            var string = ""
                            var data: MedalList? = null
                            while (jsonReader.hasNext()) {
                                var nextName = jsonReader.nextName()!!
                                var fieldName = nextName
                                // The status entry is read as DelayConfig2, giving retryCount as
                                // the code and error as the message.
                                if (fieldName == decode("AQQYXgYeEkstBw0SFR5d=")) {
                                    var responseStatus =
                                        GsonUtils.gson.getAdapter(DelayConfig2::class.java)
                                            .read(jsonReader)
                                    if (responseStatus != null) {
                                        statusCode = responseStatus.retryCount
                                        string = responseStatus.error
                                    }
                                } else if (fieldName == decode("AQQYXgYeEkstEBgHAA===")) {
                                    // The payload entry is read through MedalListTypeToken. Any
                                    // other key is skipped.
                                    data = GsonUtils.gson.getAdapter(
                                        MedalListTypeToken()
                                    ).read(jsonReader)
                                } else {
                                    jsonReader.skipValue()
                                }
                            }
                            jsonReader.endObject()
                            (recordRef.element)?.level = (statusCode)
                            // Only status 0 succeeds. A missing payload then becomes a fresh
                            // MedalList built through its no-arg constructor, and every other
                            // status becomes ApiError with the server message.
                            when {
                                (statusCode).equals(0) -> {
                                    val value=data
                                    when {
                                        value == null -> {
                                            ApiSuccess<MedalList>(MedalList::class.java.newInstance())
                                        }
                                        else -> {
                                            ApiSuccess<MedalList>(value)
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
                    // For a non-2xx reply, the HTTP code goes into both the record and the result,
                    // but the message shown is the local net-error string.
                    var httpException = HttpException(response)
                    (recordRef.element)?.code = (httpException.code())
                    (recordRef.element)?.label = (httpException.message())
                    var code = httpException.code()
                    var string = getString(R.string.iguana_join_room_service_net_error)
                    ApiError(code, string)
                }
                // Duration is measured from the record's timestamp and is set only when a record
                // exists.
                val elapsedRealtime = android.os.SystemClock.elapsedRealtime()
                recordRef.element?.let { it.duration=elapsedRealtime - it.timestamp }
                trackEvent(recordRef.element)
                // Shows a toast on HTTP failure or when the envelope level is 34567.
                if (recordRef.element?.level == 34567 || !response.isSuccessful) {
                    postToMainThread(
                        MedalStatusToastRunnable(
                            response,
                            recordRef
                        )
                    )
                }
                // Returned from withContext as the call's result.
                apiResult
            } catch (th: Throwable) {
                Logger2.i(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), th)
                // Read from call again because recordRef is out of scope; no record means no
                // tracking and no toast.
                var value = call?.tag(
                    BillingParcelable::class.java
                )
                when {
                    value != null -> {
                        value.label = (th.message)
                        value.level = (-1)
                        value.duration=android.os.SystemClock.elapsedRealtime() - value.timestamp
                        trackEvent(value)
                        postToMainThread(
                            MedalStatusNoNetRunnable(
                                value
                            )
                        )
                    }
                }
                ApiError(
                    -1,
                    getString(R.string.iguana_no_net)
                )
            }
        }
    } catch (th2: Throwable) {
        // Rethrown so that cancelling the caller stops here. Anything else becomes ApiError(-1)
        // with the no-network string.
        if (th2 is CancellationException) throw th2
        Logger2.i(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), th2)
        return ApiError(
            -1,
            getString(R.string.iguana_no_net)
        )
    }
}
