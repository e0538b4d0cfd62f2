/*
 * Performs the join-room request synchronously with a JSON-wrapped body and turns the response
 * into an ApiResult<RoomState>. The request's BillingParcelable tag receives flag, HTTP code,
 * envelope code, message and duration before AnalyticsReporter tracks it. Success needs a 2xx
 * status and an envelope code of 0. Toasts are posted for HTTP failures, for code 34567 and for
 * thrown errors. joinRoomDispatcher runs it on Dispatchers.IO because execute() blocks.
 */
package unnamed

import android.os.SystemClock
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess

suspend fun joinRoomRequest(
    flag: Boolean,
    params: Map<String, @JvmSuppressWildcards Any>
): ApiResult<RoomState> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    // Kept outside the try so the catch can find the tag after execute() or parsing throws.
    var request: Request? = null
    try {
        val call = ApiClient.api().joinRoom(JsonBodies.wrap(params))
        request = call.request()
        val rec = ValueHolder<BillingParcelable?>()
        // A request without a tag makes rec.value null, and then every write through it does
        // nothing.
        rec.value = request?.tag(BillingParcelable::class.java)
        rec.value?.flag = flag
        // This blocks, and I/O errors thrown here go to the catch, skipping the also block.
        val response = call.execute()
        return if (response.isSuccessful) {
            rec.value?.code = response.code()
            when {
                // Taken only when RoomState is String or a subtype; a null body gives "".
                String::class.java.isAssignableFrom(RoomState::class.java) -> {
                    val raw = response.body()?.string() ?: ""
                    ApiSuccess(raw as RoomState)
                }

                ResponseBody::class.java.isAssignableFrom(RoomState::class.java) -> {
                    ApiSuccess(response.body() as RoomState)
                }

                else -> {
                    // use closes the body when the block finishes or throws.
                    response.body().use { rb ->
                        val reader = GsonUtils.getGson().newJsonReader(rb?.charStream())
                        var dataResult: RoomState? = null
                        // Stays -1 unless the error object sets it, so a body holding only the
                        // payload gives ApiError(-1, "").
                        var errorCode = -1
                        var errorMsg = ""
                        reader.beginObject()
                        // Read the envelope field by field, skipping unknown keys
                        while (reader.hasNext()) {
                            val propName = reader.nextName()
                            when (propName) {
                                // The error object's retryCount is taken as the envelope code and
                                // its label as the message. A null read keeps the defaults.
                                StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                    val err = GsonUtils.getGson()
                                        .getAdapter(DelayConfig2::class.java)
                                        .read(reader)
                                    if (err != null) {
                                        errorCode = err.retryCount
                                        errorMsg = err.label
                                    }
                                }

                                // The payload is parsed through RoomStateTypeToken, and a repeated
                                // key replaces the earlier value.
                                StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                    val data = GsonUtils.getGson()
                                        .getAdapter(RoomStateTypeToken())
                                        .read(reader)
                                    dataResult = data
                                }

                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        rec.value?.level = errorCode
                        // Any non-zero code fails. For example, 34567 gives ApiError(34567, msg)
                        // and also sets detail, which the toast shows.
                        if (errorCode != 0) {
                            rec.value?.detail = errorMsg
                            ApiError(errorCode, errorMsg)
                        } else {
                            if (dataResult == null) {
                                // Code 0 with no payload returns a reflectively built RoomState.
                                // This needs an accessible no-argument constructor, or the throw
                                // lands in the catch.
                                ApiSuccess(RoomState::class.java.newInstance())
                            } else {
                                ApiSuccess(dataResult)
                            }
                        }
                    }
                }
            }
        } else {
            // For a non-2xx status, for example 404, the result is ApiError(404, service error
            // string). The reason text goes only to the record's label.
            val httpEx = HttpException(response)
            rec.value?.code = httpEx.code()
            rec.value?.label = httpEx.message()
            ApiError(httpEx.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
        }.also {
            rec.value?.let {
                val reqEndSentinel = SystemClock.elapsedRealtime()
                // Elapsed time is the end reading minus the tag's timestamp, for example 2400 -
                // 2000 = 400.
                it.duration = reqEndSentinel - (rec.value?.timestamp ?: 0L)
            }
            AnalyticsReporter.trackEvent(rec.value)
            // Toast on the special server code or on an HTTP failure
            if (rec.value?.level == 34567 || !response.isSuccessful) {
                // The holder is passed by reference, so the toast reads detail when it runs on the
                // main thread.
                MainThread.postToMainThread(ShowJoinResultRunnable(response, rec))
            }
        }
    } catch (e: Throwable) {
        Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        // With a tag, the failure is recorded as level -1 with the exception message, timed,
        // tracked and given a no-network toast. Without a tag, only ApiError(-1) is returned.
        return request?.tag(BillingParcelable::class.java)?.let { rec ->
            rec.label = e.message
            rec.level = -1
            val reqEndSentinel = SystemClock.elapsedRealtime()
            rec.duration = reqEndSentinel - rec.timestamp
            AnalyticsReporter.trackEvent(rec)
            MainThread.postToMainThread(ShowNoNetRunnable(rec))
            ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        } ?: ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
