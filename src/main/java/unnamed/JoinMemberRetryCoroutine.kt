/*
 * Replay variant of joinMember with the same status check, envelope parsing, tag reporting and
 * error mapping. Here the body is either JSON-encoded or passed as the raw map, and the data
 * object is read with ReplayJoinMemberResultType. Toasts are shown through
 * ShowReplayJoinResultRunnable and ShowReplayNoNetRunnable on FloatingScreenManager's current
 * activity.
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
 * Returns ApiResult<RoomState>; every failure except cancellation becomes an ApiError rather than
 * an exception.
 */
suspend fun joinMemberRetry(
    replay: Boolean,
    useJsonBody: Boolean,
    params: Map<String, Any>?
): ApiResult<RoomState> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    return try {
        // The IO dispatcher is used because call.execute() blocks.
        withContext(Dispatchers.IO) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Kept outside the inner try so the catch can mark the tag after a failure.
            var currentRequest: Request? = null
            try {
                // With useJsonBody false the map goes to post as it is; a null params then throws
                // at params!! and comes back as ApiError(-1) with the no-network message.
                val call = ApiClient.getService()
                    .post(if (useJsonBody) toJsonBody(params) else params!!)
                currentRequest = call.request()
                // The holder is handed to ShowReplayJoinResultRunnable, which reads detail after
                // this function has filled it.
                val holder = Ref.ObjectRef<BillingParcelable?>().apply {
                    element = currentRequest?.tag(BillingParcelable::class.java)
                }
                holder.element?.flag = replay
                val response = call.execute()
                // A non-2xx status gives an ApiError with the HTTP code and the service-error
                // string.
                val baseResult = if (!response.isSuccessful) {
                    val clientError = HttpException(response)
                    holder.element?.code = clientError.code()
                    holder.element?.label = clientError.message()
                    ApiResult.ApiError(clientError.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                } else {
                    holder.element?.code = response.code()
                    if (String::class.java.isAssignableFrom(RoomState::class.java)) {
                        ApiResult.ApiSuccess(response.body()?.string().orEmpty() as RoomState)
                    } else if (ResponseBody::class.java.isAssignableFrom(RoomState::class.java)) {
                        ApiResult.ApiSuccess(response.body() as RoomState)
                    } else {
                        response.body().use {
                            var baseModel: RoomState? = null
                            // Defaults to -1: without the error field the result is ApiError(-1,
                            // "") even if data is present.
                            var errorCode = -1
                            var errorMessage = ""
                            val reader = GsonUtils.getGson().newJsonReader(it?.charStream())
                            reader.beginObject()
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                        val error = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                                        error?.run {
                                            errorCode = retryCount
                                            errorMessage = label
                                        }
                                    }
                                    StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                        // Produces the same RoomState type as in joinMember, read
                                        // through its own token.
                                        baseModel = GsonUtils.getGson().getAdapter(ReplayJoinMemberResultType()).read(reader)
                                    }
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            // Recorded before the check, so success leaves level 0 in the tag.
                            holder.element?.level = errorCode
                            if (errorCode != 0) {
                                holder.element?.detail = errorMessage
                                return@use ApiResult.ApiError(errorCode, errorMessage)
                            }
                            // A success without a data object produces a RoomState from its
                            // no-argument constructor.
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
                // A toast is posted only for HTTP failures or level 34567; the runnable picks the
                // message.
                if (holder.element?.level == 34567 || !response.isSuccessful) {
                    MainThread.postToMainThread { ShowReplayJoinResultRunnable(response, holder).run() }
                }
                baseResult
            } catch (e: Throwable) {
                Logger2.info(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                // The tag is marked -1 with the exception message and reported, and a no-network
                // toast is shown via ShowReplayNoNetRunnable.
                currentRequest?.tag(BillingParcelable::class.java)?.run {
                    label = e.message
                    level = -1
                    duration = SystemClock.elapsedRealtime() - timestamp
                    AnalyticsReporter.trackEvent(this)
                    MainThread.postToMainThread { ShowReplayNoNetRunnable(this).run() }
                }
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    } catch (e: Throwable) {
        // Rethrowing cancellation keeps coroutine cancellation working; other errors map to
        // ApiError(-1).
        if (e is CancellationException) throw e
        Logger2.info(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
