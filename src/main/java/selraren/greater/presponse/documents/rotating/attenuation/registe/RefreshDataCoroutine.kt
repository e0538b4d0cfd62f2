/*
 * Fetches gift data through the shared API service and maps the server's wrapped JSON reply to an
 * ApiResult. Along the way it records status and timing on the BillingParcelable tag that the
 * request carries. The parser fills that tag through a ValueHolder (code, level, detail, label,
 * duration) and then sends it to analytics. The same holder goes to ResponseToastRunnableAlt on
 * the main thread when the HTTP call fails or the level is 34567. On an exception the tag instead
 * gets level -1 and the error message, is tracked, and a no-net toast is posted.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import android.os.SystemClock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import sak.ipa.rty.R
import unnamed.AnalyticsReporter
import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.BillingParcelable
import unnamed.CoroutineDispatchers
import unnamed.DelayConfig2
import unnamed.GsonUtils
import unnamed.JsonBodies
import unnamed.Logger2
import unnamed.MainThread
import unnamed.Request
import unnamed.ResourceUtils
import okhttp3.ResponseBody
import unnamed.GiftData
import unnamed.StringResolver
import unnamed.ValueHolder

/**
 * Runs the call on the IO dispatcher and throws only cancellation: every failure comes back as
 * ApiError(-1) with the no-net string.
 */
internal suspend fun refreshData(isNeedCache: Boolean, isJson: Boolean, params: Map<String, Any>): ApiResult<GiftData> {
    try {
        // The switch to the IO dispatcher is needed because call.execute() below blocks the thread
        // until the reply arrives.
        return withContext(CoroutineDispatchers.io()) {
            // Declared outside the inner try so that the catch block can still reach the request's
            // tag after a failure.
            var request: Request? = null
            try {
                // When isJson is true the params go as a JSON body; otherwise the map is passed as
                // it is.
                val call = ApiClient.service.fetchData(if (isJson) JsonBodies.toJsonBody(params) else params)
                request = call.request()
                // The holder is shared with the toast runnable posted later, which reads the
                // detail that the parser writes into it.
                val bpr: ValueHolder<BillingParcelable?> = ValueHolder()
                // The tag may be null; every later write is a safe call, so the result is still
                // returned, just without any recorded fields.
                bpr.value = request?.tag(BillingParcelable::class.java)
                bpr.value?.flag = isNeedCache
                return@withContext call.execute().let { res ->
                    res.let {
                        when {
                            it.isSuccessful -> {
                                bpr.value?.code = it.code()
                                when {
                                    // These two branches test GiftData against String and
                                    // ResponseBody; a match returns the raw text or body without
                                    // JSON parsing.
                                    String::class.java.isAssignableFrom(GiftData::class.java) -> {
                                        ApiResult.ApiSuccess(GiftData::class.java.cast(res.body()?.string() ?: ""))
                                    }
                                    ResponseBody::class.java.isAssignableFrom(GiftData::class.java) -> {
                                        ApiResult.ApiSuccess(res.body() as GiftData)
                                    }
                                    else -> {
                                        // use closes the body once parsing ends, even if the
                                        // reader throws.
                                        res.body().use { body ->
                                            GsonUtils.gson().newJsonReader(body?.charStream()).run {
                                                // The body must be a JSON object; anything else
                                                // makes the reader throw, and the catch below turns
                                                // that into ApiError(-1).
                                                beginObject()
                                                // code stays -1 when the status field is missing or
                                                // null, so such a body gives ApiError(-1, "").
                                                var code = -1
                                                var msg = ""
                                                var result: GiftData? = null
                                                while (hasNext()) {
                                                    when (nextName()) {
                                                        StringResolver.resolve("AQQYXgYeEkstBw0SFR5d=") -> {
                                                            // The status object is read with the DelayConfig2
                                                            // adapter: its retryCount becomes the code and its
                                                            // error becomes the message.
                                                            GsonUtils.gson().getAdapter(DelayConfig2::class.java).read(this)?.let { baseResponse ->
                                                                code = baseResponse.retryCount
                                                                msg = baseResponse.error
                                                            }
                                                        }
                                                        StringResolver.resolve("AQQYXgYeEkstEBgHAA===") -> {
                                                            result = GsonUtils.gson().getAdapter(ResultTypeTokenAlt()).read(this)
                                                        }
                                                        else -> {
                                                            // Unknown fields are skipped so the reader stays on
                                                            // the next name.
                                                            skipValue()
                                                        }
                                                    }
                                                }
                                                endObject()
                                                // The server code goes into level, for example 0 on
                                                // success; the toast check further down compares it
                                                // with 34567.
                                                bpr.value?.level = code
                                                when (code) {
                                                    0 -> {
                                                        // Only code 0 is success; a missing data field
                                                        // yields a new GiftData from its no-arg
                                                        // constructor.
                                                        ApiResult.ApiSuccess(result ?: GiftData::class.java.newInstance())
                                                    }
                                                    else -> {
                                                        // detail keeps the server message, which
                                                        // ResponseToastRunnableAlt shows when the HTTP call
                                                        // succeeded.
                                                        bpr.value?.detail = msg
                                                        ApiResult.ApiError(code, msg)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            else -> {
                                // The HTTP status and message are recorded on the tag, but the
                                // caller gets only the generic service net-error string.
                                HttpException(res).let {
                                    bpr.value?.code = it.code()
                                    bpr.value?.label = it.message()

                                    ApiResult.ApiError(it.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                                }
                            }
                        }
                    }.let {
                        // elapsedRealtime is in milliseconds; for example, a timestamp of 1000 and
                        // a current time of 1250 give a duration of 250.
                        bpr.value?.duration = SystemClock.elapsedRealtime() - (bpr.value?.timestamp ?: 0L)
                        AnalyticsReporter.trackEvent(bpr.value)

                        // HTTP failures and server level 34567 are shown to the user
                        if (bpr.value?.level == 34567 || !res.isSuccessful) {
                            // Runs after the holder is fully filled, so the runnable sees the
                            // final detail and level.
                            MainThread.postToMainThread(ResponseToastRunnableAlt(res, bpr))
                        }
                        it
                    }
                }
            } catch (e: Throwable) {
                // Any throwable here, including IO and parse failures, lands in this block.
                Logger2.logError(StringResolver.resolve("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                // request is still null if fetchData or request() threw, and then nothing is
                // tracked.
                request?.let {
                    it.tag(BillingParcelable::class.java)?.apply {
                        label = e.message
                        level = -1
                        duration = SystemClock.elapsedRealtime() - timestamp
                        AnalyticsReporter.trackEvent(this)
                        MainThread.postToMainThread(NoNetToastRunnableAlt(this))
                    }
                }
                return@withContext ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    } catch (e: Throwable) {
        // Catches what escapes withContext, except its CancellationException, and maps it to
        // the same ApiError(-1).
        if (e is CancellationException) throw e
        Logger2.logError(StringResolver.resolve("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
