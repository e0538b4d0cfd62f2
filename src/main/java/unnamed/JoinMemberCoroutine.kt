/*
 * Runs one join request through ApiClient's service and turns the reply into ApiResult<RoomState>
 * in layers: first the HTTP status, then a streamed JSON envelope whose error and data objects are
 * read by key, then exception handling. Throughout, the request's BillingParcelable tag collects
 * code, level, message and elapsed time for AnalyticsReporter. A toast is posted to the main
 * thread on an HTTP failure, a level of 34567, or a thrown exception.
 */
package unnamed

import android.os.SystemClock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * Sends params as a JSON body on the IO dispatcher and maps the reply to ApiResult. Every failure
 * is returned as ApiError, never thrown; cancellation is rethrown. The request's BillingParcelable tag, if present, is
 * filled in and passed to AnalyticsReporter.
 */
suspend fun joinMember(
    replay: Boolean,
    params: Map<String, Any>?
): ApiResult<RoomState> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    return try {
        // call.execute() blocks the thread, so the request runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Declared outside the inner try so the catch can still reach the request tag.
            var currentRequest: Request? = null
            try {
                val call = ApiClient.getService()
                    .post(toJsonBody(params))
                currentRequest = call.request()
                // With no tag, every holder.element?. write below is skipped.
                val holder = Ref.ObjectRef<BillingParcelable?>().apply {
                    element = currentRequest?.tag(BillingParcelable::class.java)
                }
                holder.element?.flag = replay
                val response = call.execute()
                // On a non-2xx status the caller gets the fixed service-error string; the server's
                // code and message go only to the tag.
                val baseResult = if (!response.isSuccessful) {
                    val clientError = HttpException(response)
                    holder.element?.code = clientError.code()
                    holder.element?.label = clientError.message()
                    ApiResult.ApiError(clientError.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                } else {
                    holder.element?.code = response.code()
                    // A String-typed result takes the whole body text and a ResponseBody-typed one
                    // takes the body itself; any other type is parsed as a JSON envelope.
                    if (String::class.java.isAssignableFrom(RoomState::class.java)) {
                        ApiResult.ApiSuccess(response.body()?.string().orEmpty() as RoomState)
                    } else if (ResponseBody::class.java.isAssignableFrom(RoomState::class.java)) {
                        ApiResult.ApiSuccess(response.body() as RoomState)
                    } else {
                        response.body().use {
                            var baseModel: RoomState? = null
                            // Starts at -1, so an envelope lacking the error field fails: a body
                            // with only the data field gives ApiError(-1, "").
                            var errorCode = -1
                            var errorMessage = ""
                            val reader = GsonUtils.getGson().newJsonReader(it?.charStream())
                            reader.beginObject()
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    // The error object's retryCount serves as the result code and
                                    // its label as the message.
                                    StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                        val error = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                                        error?.run {
                                            errorCode = retryCount
                                            errorMessage = label
                                        }
                                    }
                                    StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                        baseModel = GsonUtils.getGson().getAdapter(StatusResultType()).read(reader)
                                    }
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            // Stored before the check, so the tag also records 0 on success.
                            holder.element?.level = errorCode
                            // Any non-zero code, for example 34567, returns the server message and
                            // keeps it as detail for the toast.
                            if (errorCode != 0) {
                                holder.element?.detail = errorMessage
                                return@use ApiResult.ApiError(errorCode, errorMessage)
                            }
                            // A success with no data object yields a RoomState from its
                            // no-argument constructor; if that constructor fails, the catch below
                            // handles it.
                            if (baseModel == null) {
                                ApiResult.ApiSuccess(RoomState::class.java.newInstance())
                            } else {
                                ApiResult.ApiSuccess(baseModel)
                            }
                        }
                    }
                }
                holder.element?.duration = SystemClock.elapsedRealtime() - (holder.element?.timestamp ?: 0L)
                AnalyticsReporter.trackEvent(holder.element)
                // HTTP failures toast the service-error string; otherwise, with level 34567, the
                // server detail is shown.
                if (holder.element?.level == 34567 || !response.isSuccessful) {
                    MainThread.postToMainThread { ToastHelper.showToast(Strategycentertadvappinfo.getInstance(), if (!response.isSuccessful) ResourceUtils.getString(R.string.iguana_join_room_service_net_error) else holder.element?.detail) }
                }
                baseResult
            } catch (e: Throwable) {
                Logger2.info(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                currentRequest?.tag(BillingParcelable::class.java)?.run {
                    label = e.message
                    level = -1
                    duration = SystemClock.elapsedRealtime() - timestamp
                    AnalyticsReporter.trackEvent(this)
                    MainThread.postToMainThread { ToastHelper.showToast(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net)) }
                }
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    } catch (e: Throwable) {
        // Cancellation is rethrown so the caller's coroutine can stop.
        if (e is CancellationException) throw e
        Logger2.info(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
