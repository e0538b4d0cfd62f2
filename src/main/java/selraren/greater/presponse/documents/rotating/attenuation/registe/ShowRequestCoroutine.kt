/*
 * Runs the same fetch, parse and tracking flow as refreshData, with three differences. The params
 * always go as a JSON body, the data field is read with a plain GiftData class adapter, and there
 * is no dispatcher switch. Because call.execute() blocks the calling thread, this must not be
 * called from the main thread. Toasts go through ResponseToastRunnable for HTTP failures or level
 * 34567, and through NoNetToastRunnable when an exception is thrown.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import android.os.SystemClock
import retrofit2.HttpException
import sak.ipa.rty.R
import unnamed.AnalyticsReporter
import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.BillingParcelable
import unnamed.DelayConfig2
import unnamed.GsonUtils
import unnamed.JsonBodies
import unnamed.Logger2
import unnamed.MainThread
import unnamed.Request
import unnamed.ResourceUtils
import unnamed.ResponseBody
import unnamed.GiftData
import unnamed.StringResolver
import unnamed.ValueHolder

internal suspend fun showRequest(isNeedCache: Boolean, params: Map<String, Any>): ApiResult<GiftData> {
    // Kept outside the try so that the catch block can still read the request's tag.
    var request: Request? = null

    try {
        val call = ApiClient.service.fetchData(JsonBodies.toJsonBody(params))
        request = call.request()
        // The holder shares the request's tag with ResponseToastRunnable; when the tag is null,
        // all later writes are skipped.
        val bpr: ValueHolder<BillingParcelable?> = ValueHolder()
        bpr.value = request?.tag(BillingParcelable::class.java)
        bpr.value?.flag = isNeedCache

        return call.execute().let { res ->
            res.let {
                when {
                    it.isSuccessful -> {
                        bpr.value?.code = it.code()
                        when {
                            String::class.java.isAssignableFrom(GiftData::class.java) -> {
                                ApiResult.ApiSuccess(GiftData::class.java.cast(res.body()?.string() ?: ""))
                            }
                            ResponseBody::class.java.isAssignableFrom(GiftData::class.java) -> {
                                ApiResult.ApiSuccess(res.body() as GiftData)
                            }
                            else -> {
                                // use closes the response body after parsing, even when reading
                                // fails.
                                res.body().use { body ->
                                    GsonUtils.gson().newJsonReader(body?.charStream()).run {
                                        beginObject()
                                        // Defaults: a missing status field leaves code -1 and msg
                                        // empty, so the result becomes ApiError(-1, "").
                                        var code = -1
                                        var msg = ""
                                        var result: GiftData? = null
                                        while (hasNext()) {
                                            when (nextName()) {
                                                StringResolver.resolve("AQQYXgYeEkstBw0SFR5d=") -> {
                                                    // The status object's retryCount and error become
                                                    // the code and the message.
                                                    GsonUtils.gson().getAdapter(DelayConfig2::class.java).read(this)?.let { baseResponse ->
                                                        code = baseResponse.retryCount
                                                        msg = baseResponse.error
                                                    }
                                                }
                                                StringResolver.resolve("AQQYXgYeEkstEBgHAA===") -> {
                                                    result = GsonUtils.gson().getAdapter(GiftData::class.java).read(this)
                                                }
                                                else -> {
                                                    // Skipping unknown values keeps the reader aligned
                                                    // on the next field name.
                                                    skipValue()
                                                }
                                            }
                                        }
                                        endObject()
                                        // The level is recorded before the branch below, so the
                                        // toast check sees it on both success and error.
                                        bpr.value?.level = code
                                        when (code) {
                                            0 -> {
                                                // Only code 0 is success; a missing data field gives
                                                // a new GiftData.
                                                ApiResult.ApiSuccess(result ?: GiftData::class.java.newInstance())
                                            }
                                            else -> {
                                                // ResponseToastRunnable shows this detail when the
                                                // HTTP call itself succeeded.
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
                        // The HTTP code and message go only to the tag; the caller receives the
                        // generic service net-error string.
                        HttpException(res).let {
                            bpr.value?.code = it.code()
                            bpr.value?.label = it.message()

                            ApiResult.ApiError(it.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                        }
                    }
                }
            }.let {
                // Duration is the current elapsedRealtime minus the tag's timestamp, both in
                // milliseconds.
                bpr.value?.duration = SystemClock.elapsedRealtime() - (bpr.value?.timestamp ?: 0L)
                AnalyticsReporter.trackEvent(bpr.value)
                // HTTP failures and server level 34567 are shown to the user
                if (bpr.value?.level == 34567 || !res.isSuccessful) {
                    // Posted only after the holder is filled, so the toast reads the final detail.
                    MainThread.postToMainThread(ResponseToastRunnable(res, bpr))
                }
                it
            }
        }
    } catch (e: Throwable) {
        // Every throwable, cancellation included, ends here and becomes ApiError(-1) with the
        // no-net string.
        Logger2.logError(StringResolver.resolve("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        // A null request means the failure happened before request() returned, so nothing is
        // tracked.
        request?.let {
            it.tag(BillingParcelable::class.java)?.apply {
                label = e.message
                level = -1
                duration = SystemClock.elapsedRealtime() - timestamp
                AnalyticsReporter.trackEvent(this)
                MainThread.postToMainThread(NoNetToastRunnable(this))
            }
        }
        return ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
