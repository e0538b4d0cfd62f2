/*
 * Same flow as reportRequest, except that the caller decides whether params are encoded. The reply
 * is parsed into an ApiResult while the tagged RequestRecord is filled in. HTTP errors become a
 * Failure with the status, and a 2xx JSON object supplies the code, detail and payload. Either way
 * the record gets its duration and is tracked, and some outcomes post
 * ShowJoinErrorWithFlagRunnable. A thrown exception is logged, recorded with level -1, followed by
 * a posted no-network toast, and returned as a -1 Failure.
 */
package unnamed

import android.os.SystemClock
import kotlin.jvm.internal.Ref
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex

internal suspend fun reportRequestWithFlag(flag: Boolean, wrap: Boolean, params: Map<String, Any?>): ApiResult<Any> {
    // ANDing with 0xe clears bit 0 and every bit above 3 of the shared SelsaVex value, as every
    // method here does on entry.
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    // Kept outside the try so the failure path can still update the request's record
    var request: Request? = null
    return try {
        ApiClient.service().postRequest(
            when (wrap) {
                true -> ParamEncoder.encode(params)
                else -> params
            }
        )
            .let { call ->
                call.request().let { currentRequest ->
                    request = currentRequest
                    // The Ref holder is shared with ShowJoinErrorWithFlagRunnable, which reads the
                    // detail stored here.
                    val recordRef = Ref.ObjectRef<RequestRecord>()
                    // This is null without a RequestRecord tag, and every ?. write to the record
                    // is then skipped.
                    recordRef.element = currentRequest.tag(RequestRecord::class.java)

                    recordRef.element?.flag = flag

                    // execute blocks the thread, so reportHistoryWithFlag calls this on
                    // Dispatchers.IO.
                    val response = call.execute()

                    (if (!response.isSuccessful) {
                        // Non-2xx status: the record takes the HTTP code and message, and the
                        // caller gets that status with the generic join-room network error text.
                        HttpException(response)
                            .let { httpException ->
                                recordRef.element?.code = httpException.code()
                                recordRef.element?.label = httpException.message()
                                ApiResult.Failure(
                                    httpException.code(),
                                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                )
                            }
                    } else {
                        recordRef.element?.code = response.code()
                        var result: ApiResult<Any>? = null
                        when {
                            String::class.java.isAssignableFrom(Any::class.java) ->
                                result = ApiResult.Success(response.body()?.string() ?: "")
                            ResponseBody::class.java.isAssignableFrom(Any::class.java) ->
                                result = ApiResult.Success(response.body()!!)
                        }
                        // use closes the body once parsing ends, whether it succeeds or throws.
                        result ?: response.body().use { body ->
                            GsonHolder.getGson().newJsonReader(body?.charStream()).let { reader ->
                                var code = -1
                                var detail = ""
                                var data: Any? = null

                                // A top-level value that is not an object makes beginObject throw,
                                // which the catch turns into a -1 Failure.
                                reader.beginObject()
                                while (reader.hasNext()) {
                                    // Entries other than the two decoded names are skipped, so
                                    // unknown fields are tolerated.
                                    when (reader.nextName()) {
                                        StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                            GsonHolder.getGson()
                                                .getAdapter(ErrorBody::class.java)
                                                .read(reader)?.let { errorBody ->
                                                    code = errorBody.retryCount
                                                    detail = errorBody.label
                                                }
                                        }
                                        StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                            data =
                                                GsonHolder.getGson()
                                                    .getAdapter(ObjectTypeTokenWithFlag())
                                                    .read(reader)
                                        }
                                        else -> reader.skipValue()
                                    }
                                }
                                reader.endObject()

                                // level records the parsed code, which the toast condition below
                                // checks.
                                recordRef.element?.level = code
                                when (code) {
                                    // Code 0 is success; an absent payload yields Success(Any())
                                    // rather than a null value.
                                    0 -> if (data == null) ApiResult.Success(Any()) else ApiResult.Success(
                                        data!!
                                    )
                                    else -> {
                                        // For a nonzero code such as 7 with detail "y", the result
                                        // is Failure(7, "y"), and the detail is saved for the
                                        // toast.
                                        recordRef.element?.detail = detail
                                        ApiResult.Failure(code, detail)
                                    }
                                }
                            }
                        }
                    }).also {
                        recordRef.element?.apply {
                            // Duration is SystemClock.elapsedRealtime minus the record's
                            // timestamp.
                            duration = SystemClock.elapsedRealtime() - timestamp
                        }

                        // Tracked for HTTP errors and parsed replies alike.
                        AnalyticsReporter.trackEvent(recordRef.element)

                        // Toast only on an HTTP error or a parsed code of 34567; other nonzero
                        // codes fail without one.
                        if (recordRef.element?.level == 34567 || !response.isSuccessful) {
                            MainThread.postToMainThread(
                                ShowJoinErrorWithFlagRunnable(
                                    response,
                                    recordRef
                                )
                            )
                        }
                    }
                }
            }
    } catch (t: Throwable) {
        // Transport and parsing errors both land here.
        t.let { Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), it) }
        // request stays null if the throw happened before call.request(); then only the Failure is
        // returned.
        request?.tag(RequestRecord::class.java).also {
            if (it != null) {
                it.label = t.message
                it.level = -1
                it.duration = SystemClock.elapsedRealtime() - it.timestamp
                AnalyticsReporter.trackEvent(it)
                MainThread.postToMainThread(
                    ShowNoNetWithFlagRunnable(
                        it
                    )
                )
            }
        }
        // All thrown paths give -1 and the no-network text.
        ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
