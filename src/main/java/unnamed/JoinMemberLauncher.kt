/*
 * Makes the same join request as JoinMemberEncodedLauncher, but it always sends the params as a
 * JSON body and builds the call before the inner try. The tagged JoinMemberRecord gathers the HTTP
 * code, envelope code, message and elapsed time. It is sent to AnalyticsReporter and drives the
 * main-thread toast tasks.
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
 * Runs one join request on the IO dispatcher. HTTP errors, envelope error codes and thrown
 * exceptions all become an ApiResult, so this throws to the caller only to propagate cancellation.
 */
internal class JoinMemberLauncher(
    private val flag: Boolean,
    private val params: Map<String, Any?>,
) {

    suspend operator fun invoke(): ApiResult<RoomState> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(CoroutineDispatchers.io()) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Built outside the inner try: a throw here skips the record and reaches the outer
                // catch, which only logs and returns ApiError(-1), with no analytics event and no
                // toast.
                val call = ApiClient.getService().sendRequest(params.toJsonBody())
                val request = call.request()
                // The holder carries the record into JoinMemberEncodedSuccessTask so that its
                // detail can be read when the toast runs on the main thread.
                val holder = ValueHolder<JoinMemberRecord?>()
                val record =
                    request.tag(JoinMemberRecord::class.java)
                holder.value = record
                record?.flag = flag
                try {
                    val response = call.execute()
                    // For a non-2xx response the record keeps the status code and reason phrase,
                    // but the caller gets the fixed localized service error, not the server body.
                    val result: ApiResult<RoomState> = if (!response.isSuccessful) {
                        val httpException = HttpException(response)
                        record?.code = httpException.code()
                        record?.label = httpException.message()
                        ApiError(
                            httpException.code(),
                            getString(R.string.iguana_join_room_service_net_error)
                        )
                    } else {
                        record?.code = response.code()
                        val type = RoomState::class.java
                        // Plain string and raw body results are returned without parsing the envelope
                        if (String::class.java.isAssignableFrom(type)) {
                            ApiResult.ApiSuccess(response.body()?.string() ?: "") as ApiResult<RoomState>
                        } else if (ResponseBody::class.java.isAssignableFrom(type)) {
                            ApiResult.ApiSuccess(response.body() as RoomState)
                        } else {
                            // use closes the body after parsing, even when reading throws.
                            response.body().use { body ->
                                val jsonReader =
                                    GsonUtils.getGson().newJsonReader(body?.charStream())
                                // With these defaults, a missing or null error field leaves code
                                // at -1, giving ApiError(-1, "") even for a 200 response.
                                var code = -1
                                var message = ""
                                var success: RoomState? = null
                                jsonReader.beginObject()
                                // Names may come in any order; skipValue consumes each unknown
                                // field so the reader stays aligned for the next nextName and for
                                // the final endObject.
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
                                // level holds the envelope code for analytics and for the toast
                                // check. For example, code 5 with message m gives detail m and
                                // ApiError(5, m), but since 5 is not 34567, no toast is shown.
                                record?.level = code
                                if (code != 0) {
                                    record?.detail = message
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
                    }
                    // Elapsed time is elapsedRealtime minus the record's own timestamp, so that
                    // timestamp is expected on the same clock.
                    record?.apply {
                        duration = SystemClock.elapsedRealtime() - timestamp
                    }
                    AnalyticsReporter.trackEvent(record)
                    // Toasts are posted for HTTP failures and for envelope code 34567, whose
                    // message was saved in detail; they are posted to the main thread because this
                    // block runs on the IO dispatcher.
                    if (record?.level == 34567 || !response.isSuccessful) {
                        val joinMemberSyncTask = JoinMemberEncodedSuccessTask(
                            response,
                            holder
                        )
                        MainThread.postToMainThread(joinMemberSyncTask)
                    }
                    result
                } catch (th: Throwable) {
                    // Failures from execute or parsing mark the record with level -1 and the
                    // exception message, report it and post the no-network toast.
                    Logger2.logError(
                        StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),
                        th
                    )
                    record?.let { rc ->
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
            // Rethrown so that cancellation reaches the caller instead of becoming an ApiError.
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
