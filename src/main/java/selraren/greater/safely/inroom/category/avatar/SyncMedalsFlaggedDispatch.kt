/*
 * Sends the medal sync request with params either wrapped by JsonBodies or passed to syncMedals as
 * the plain map, as the caller chooses. It runs on the IO dispatcher and parses a JSON envelope of
 * error and payload fields into an ApiResult<HeartbeatRecord>. Status, level, message and duration
 * are recorded on the request's BillingParcelable tag before it is tracked.
 * SyncMedalsResultNotifier is posted for HTTP failures or level 34567, and
 * SyncMedalsFailureNotifier is posted when the call throws.
 */
package selraren.greater.safely.inroom.category.avatar

import android.os.SystemClock
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import sak.ipa.rty.R
import unnamed.AnalyticsReporter
import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.ApiService
import unnamed.BillingParcelable
import unnamed.CoroutineDispatchers
import unnamed.ErrorBody
import unnamed.GsonUtils
import unnamed.HeartbeatRecord
import unnamed.JsonBodies
import unnamed.Logger2
import unnamed.MainThread
import unnamed.Request
import unnamed.ResourceUtils
import unnamed.ResponseBody
import unnamed.StringResolver
import unnamed.ValueHolder

/**
 * useBodyRequest only selects how params reach syncMedals; flag only ends up on the tag for
 * analytics.
 */
suspend fun syncMedalsFlaggedDispatch(flag: Boolean, useBodyRequest: Boolean, params: Map<String, Any>): ApiResult<HeartbeatRecord> =
    try {
        withContext(CoroutineDispatchers.io()) {
            val observerRequestHolder = ValueHolder<BillingParcelable?>()
            var request: Request? = null
            try {
                val api: ApiService = ApiClient.service()
                val call = api.syncMedals(if (useBodyRequest) JsonBodies.wrap(params) else params)
                request = call.request()
                // The tag is captured before execute, so this same object collects the outcome and
                // is later read by SyncMedalsResultNotifier through the holder.
                observerRequestHolder.value = request?.tag(BillingParcelable::class.java)
                observerRequestHolder.value?.flag = flag

                // ----- 执行同步网络请求
                val response = call.execute()
                // Any non-2xx status skips body parsing; for example, 404 gives ApiError(404) with
                // the join-room network error text, and the tag gets the HTTP message.
                val result = if (!response.isSuccessful) {
                    val exception = HttpException(response)
                    observerRequestHolder.value?.code = exception.code()
                    observerRequestHolder.value?.label = exception.message()
                    ApiResult.ApiError(exception.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                } else {
                    observerRequestHolder.value?.code = response.code()
                    // The first two branches apply only if HeartbeatRecord is a String or
                    // ResponseBody type; the envelope branch handles everything else.
                    when {
                        String::class.java.isAssignableFrom(HeartbeatRecord::class.java) -> {
                            ApiResult.ApiSuccess(response.body()?.string().orEmpty() as HeartbeatRecord)
                        }

                        ResponseBody::class.java.isAssignableFrom(HeartbeatRecord::class.java) -> {
                            ApiResult.ApiSuccess(response.body() as HeartbeatRecord)
                        }

                        else -> {
                            // use closes the response body after parsing, including when reading
                            // throws.
                            response.body().use { body ->
                                val jsonReader = GsonUtils.getGson().newJsonReader(body?.charStream())
                                // These defaults mean an envelope without the error field yields
                                // ApiError(-1) with an empty message, whatever payload it carried.
                                var errorCode = -1
                                var errorMsg = ""
                                var data: HeartbeatRecord? = null
                                with(jsonReader) {
                                    beginObject()
                                    while (hasNext()) {
                                        val nextName = nextName()
                                        when (nextName) {
                                            StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                                val typeString = GsonUtils.getGson().getAdapter(ErrorBody::class.java).read(this)
                                                typeString?.let {
                                                    // The ErrorBody's retryCount is taken as the error
                                                    // code.
                                                    errorCode = it.retryCount
                                                    errorMsg = it.label
                                                }
                                            }
                                            StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                                data = GsonUtils.getGson().getAdapter(SyncMedalsResultType()).read(this)
                                            }
                                            else -> skipValue()
                                        }
                                    }
                                    endObject()
                                }
                                observerRequestHolder.value?.level = errorCode
                                // Success needs an error code of exactly 0; any other value, such
                                // as 7 with message M, returns ApiError(7, M) and saves M as the
                                // tag detail.
                                if (errorCode != 0) {
                                    observerRequestHolder.value?.detail = errorMsg
                                    ApiResult.ApiError(errorCode, errorMsg)
                                } else {
                                    if (data != null) {
                                        ApiResult.ApiSuccess(data!!)
                                    } else {
                                        // A code-0 envelope without a payload still succeeds, with
                                        // a HeartbeatRecord built by its no-argument constructor.
                                        ApiResult.ApiSuccess(HeartbeatRecord::class.java.newInstance())
                                    }
                                }
                            }
                        }
                    }
                }
                observerRequestHolder.value?.apply {
                    duration = SystemClock.elapsedRealtime() - timestamp
                }
                AnalyticsReporter.trackEvent(observerRequestHolder.value)
                // Level 34567 on an HTTP success makes the notifier show the saved detail; an HTTP
                // failure makes it show the network error text.
                if (observerRequestHolder.value?.level == 34567 || response.isSuccessful.not()) {
                    MainThread.postToMainThread(SyncMedalsResultNotifier(response, observerRequestHolder))
                }
                result
            } catch (e: Throwable) {
                Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                // This reads from request rather than the holder; when syncMedals itself throws,
                // request is null and no tracking or toast happens.
                request?.tag(BillingParcelable::class.java)?.apply {
                    label = e.message
                    level = -1
                    duration = SystemClock.elapsedRealtime() - timestamp
                    AnalyticsReporter.trackEvent(this)
                    MainThread.postToMainThread(SyncMedalsFailureNotifier(this))
                }
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    } catch (e: Throwable) {
        // Gives the same no-network result for throwables escaping the inner try, such as those
        // from withContext.
        Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
