/*
 * Executes the medal sync call synchronously on the IO dispatcher and maps the outcome to an
 * ApiResult<HeartbeatRecord>. Along the way it fills the BillingParcelable tag attached to the
 * request with status, level, message and duration, then hands that tag to AnalyticsReporter. HTTP
 * failures and a parsed level of 34567 also post a runnable to the main thread. Both catch blocks
 * turn any throwable into ApiError(-1) with the no-network text, so nothing is thrown to the
 * caller.
 */
package selraren.greater.safely.inroom.category.avatar

import android.os.SystemClock
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import sak.ipa.rty.R
import unnamed.AnalyticsReporter
import unnamed.ApiClient
import unnamed.ApiResult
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
 * flag is only copied onto the tag; it changes neither the request nor the parsing.
 */
suspend fun syncMedalsDispatch(flag: Boolean, params: Map<String, Any>): ApiResult<HeartbeatRecord> =
    try {
        withContext(CoroutineDispatchers.io()) {
            // The holder is shared with the posted runnable; when the request has no
            // BillingParcelable tag it stays null and every tag write is skipped.
            val observerRequestHolder = ValueHolder<BillingParcelable?>()
            var request: Request? = null
            try {
                val call = ApiClient.service().syncMedals(JsonBodies.wrap(params))
                // Kept in an outer variable so the catch block can still reach the tag when
                // execute or parsing throws.
                request = call.request()
                observerRequestHolder.value = request?.tag(BillingParcelable::class.java)
                observerRequestHolder.value?.flag = flag

                val response = call.execute()
                val result = if (!response.isSuccessful) {
                    val exception = HttpException(response)
                    observerRequestHolder.value?.code = exception.code()
                    observerRequestHolder.value?.label = exception.message()
                    // For example, a 503 status returns ApiError(503) with the join-room network
                    // error text.
                    ApiResult.ApiError(exception.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                } else {
                    observerRequestHolder.value?.code = response.code()
                    val type = HeartbeatRecord::class.java
                    // Raw text or the raw body is returned only when HeartbeatRecord is such a
                    // type; otherwise the JSON envelope is read field by field.
                    if (String::class.java.isAssignableFrom(type)) {
                        ApiResult.ApiSuccess(response.body()?.string().orEmpty() as HeartbeatRecord)
                    } else if (ResponseBody::class.java.isAssignableFrom(type)) {
                        ApiResult.ApiSuccess(response.body() as HeartbeatRecord)
                    } else {
                        response.body().use { body ->
                            val jsonReader = GsonUtils.getGson().newJsonReader(body?.charStream())
                            // Stays -1 when the envelope lacks the error field, which gives
                            // ApiError(-1) with an empty message.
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
                                                // The error code comes from the ErrorBody's
                                                // retryCount.
                                                errorCode = it.retryCount
                                                errorMsg = it.label
                                            }
                                        }

                                        StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                            data = GsonUtils.getGson().getAdapter(ResponseTypeToken()).read(this)
                                        }

                                        else -> skipValue()
                                    }
                                }
                                endObject()
                            }
                            observerRequestHolder.value?.level = errorCode
                            // Only exactly 0 counts as success: a code of 34567 with message M
                            // returns ApiError(34567, M), stores M as the tag detail and later
                            // triggers the main-thread notice.
                            if (errorCode != 0) {
                                observerRequestHolder.value?.detail = errorMsg
                                ApiResult.ApiError(errorCode, errorMsg)
                            } else {
                                // With code 0 and no payload field, a new HeartbeatRecord from its
                                // no-argument constructor is returned.
                                data?.let {
                                    ApiResult.ApiSuccess(it)
                                } ?: ApiResult.ApiSuccess(HeartbeatRecord::class.java.newInstance())
                            }
                        }
                    }
                }
                observerRequestHolder.value?.apply {
                    duration = SystemClock.elapsedRealtime() - timestamp
                }
                AnalyticsReporter.trackEvent(observerRequestHolder.value)
                // Other nonzero codes are returned and tracked but post no notice.
                if (observerRequestHolder.value?.level == 34567 || response.isSuccessful.not()) {
                    MainThread.postToMainThread(ShowJoinErrorRunnable(response, observerRequestHolder))
                }
                result
            } catch (e: Throwable) {
                Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                // The tag is reread from the request; if creating the call threw, request is null
                // and nothing is tracked.
                request?.tag(BillingParcelable::class.java)?.apply {
                    label = e.message
                    level = -1
                    duration = SystemClock.elapsedRealtime() - timestamp
                    AnalyticsReporter.trackEvent(this)
                    MainThread.postToMainThread(ShowNoNetRunnable(this))
                }
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    } catch (e: Throwable) {
        // Catches throwables raised outside the inner try, such as those from withContext.
        Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
