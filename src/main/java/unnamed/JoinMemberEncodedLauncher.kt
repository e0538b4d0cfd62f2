/*
 * Sends one join request on the IO dispatcher and turns every outcome into an ApiResult, throwing
 * to the caller only on cancellation. The request body is either the params map converted to JSON
 * or the map itself. A JoinMemberRecord tagged on the request collects the HTTP code, envelope
 * code, message and elapsed time. That record is reported to AnalyticsReporter and handed to
 * JoinMemberEncodedSuccessTask or JoinMemberEncodedFailureTask, which show a toast on the main
 * thread.
 */
package unnamed

import unnamed.ResourceUtils.getString
import android.os.SystemClock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex
import okhttp3.ResponseBody

/**
 * flag is copied onto the request's record, useJsonBody picks the request body form, and params
 * are the request fields.
 */
internal class JoinMemberEncodedLauncher(
    private val flag: Boolean,
    private val useJsonBody: Boolean,
    private val params: Map<String, Any?>
) {

    suspend operator fun invoke(): ApiResult<RoomState> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(CoroutineDispatchers.io()) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Declared outside the inner try so the catch can still report the record when the
                // failure comes after the tag is read; a throw while building the call leaves it
                // null, so nothing is reported or posted.
                var value: JoinMemberRecord? = null
                try {
                    val call =
                        ApiClient.getService()
                            .sendRequest(
                                if (useJsonBody) params.toJsonBody() else params
                            )
                    value = call.request().tag(JoinMemberRecord::class.java)
                    // The holder goes to JoinMemberEncodedSuccessTask, which reads the record's
                    // detail later, when it runs on the main thread.
                    val holder = ValueHolder<JoinMemberRecord?>()
                    holder.value = value
                    value?.flag = flag
                    val response = call.execute()
                    val result: ApiResult<RoomState> = if (response.isSuccessful) {
                        value?.code = response.code()
                        val responseBody = response.body()
                        val type = RoomState::class.java
                        // Plain string and raw body results are returned without parsing the envelope
                        if (String::class.java.isAssignableFrom(type)) {
                            ApiResult.ApiSuccess(responseBody?.string() ?: "") as ApiResult<RoomState>
                        } else if (ResponseBody::class.java.isAssignableFrom(type)) {
                            ApiResult.ApiSuccess(responseBody as RoomState)
                        } else {
                            responseBody.use { body ->
                                val jsonReader =
                                    GsonUtils.getGson().newJsonReader(body?.charStream())
                                // code starts at -1, so an envelope with no error field, or one
                                // whose adapter returns null, ends as ApiError(-1, "").
                                var code = -1
                                var message = ""
                                var success: RoomState? = null
                                jsonReader.beginObject()
                                // Fields are matched by name in any order; skipValue consumes
                                // unknown ones so the reader stays positioned for the next name
                                // and for endObject.
                                while (jsonReader.hasNext()) {
                                    val name = jsonReader.nextName()
                                    if (name == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                        GsonUtils.getGson()
                                            .getAdapter(ErrorBody::class.java)
                                            .read(jsonReader)?.let {
                                                code = it.code
                                                message = it.message
                                            }
                                    } else if (name == StringDecoder.decode("AQQYXgYeEkstEBgHAA===")) {
                                        success =
                                            GsonUtils.getGson().getAdapter(
                                                JoinMemberEncodedResultType()
                                            ).read(jsonReader)
                                    } else {
                                        jsonReader.skipValue()
                                    }
                                }
                                jsonReader.endObject()
                                value?.level = code
                                // Any non-zero envelope code is an error, and its message is kept
                                // on the record for the toast; code 0 with no result field yields
                                // a RoomState built by its no-argument constructor.
                                if (code != 0) {
                                    value?.detail = message
                                    ApiError(
                                        code,
                                        message
                                    ) as ApiResult<RoomState>
                                } else if (success == null) {
                                    ApiResult.ApiSuccess(type.newInstance())
                                } else {
                                    ApiResult.ApiSuccess(success) as ApiResult<RoomState>
                                }
                            }
                        }
                    } else {
                        // HTTP failures keep the status and reason phrase on the record, but the
                        // caller gets a fixed localized message instead of the server text.
                        val httpException = HttpException(response)
                        value?.code = httpException.code()
                        value?.label = httpException.message()
                        ApiError(
                            httpException.code(),
                            getString(R.string.iguana_join_room_service_net_error)
                        )
                    }
                    value?.duration =
                        SystemClock.elapsedRealtime() - (value?.timestamp ?: 0L)
                    AnalyticsReporter.trackEvent(value)
                    // A toast is posted only for HTTP failures or envelope code 34567; for 34567
                    // the toast text is the envelope message stored in detail above, while other
                    // non-zero codes return ApiError without a toast.
                    if (value?.level == 34567 || !response.isSuccessful) {
                        MainThread.postToMainThread(
                            JoinMemberEncodedSuccessTask(response, holder)
                        )
                    }
                    result
                } catch (th: Throwable) {
                    Logger2.logError(
                        StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),
                        th
                    )
                    value?.let { rc ->
                        rc.label = th.message
                        rc.level = -1
                        rc.duration = SystemClock.elapsedRealtime() - rc.timestamp
                        AnalyticsReporter.trackEvent(rc)
                        MainThread.postToMainThread(JoinMemberEncodedFailureTask(rc))
                    }
                    ApiError(
                        code = -1,
                        message = getString(R.string.iguana_no_net)
                    )
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the caller's coroutine still cancels; any other escape
            // becomes the same ApiError(-1) as a network failure.
            if (e is CancellationException) throw e
            Logger2.logError(
                StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),
                e
            )
            ApiError(
                code = -1,
                message = getString(R.string.iguana_no_net)
            )
        }
    }
}
