/*
 * Runs the batch user-info call synchronously and turns it into an ApiResult. Along the way it
 * records the outcome and timing on the BillingParcelable tag attached to the request.
 * fetchUsersCoroutine executes the call and stores the HTTP code. It hands the body to
 * parseBatchResponse, reports the tag to AnalyticsReporter, and posts a toast to the main thread
 * on HTTP failure or on one specific parsed level. A ValueHolder lets the parser and the posted
 * runnable share the same tag object. Any thrown error becomes ApiError(-1) with the no-network
 * message.
 */
package unnamed

import android.os.SystemClock
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

suspend fun fetchUsersCoroutine(
    enabled: Boolean,
    body: Map<String, Any>
): ApiResult<IguanaUserInfo.BatchUserRes> { SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    // Declared outside the try so the catch block can still reach the request's tag when execute
    // or parsing throws.
    var request: Request? = null
    // Shared slot: parseBatchResponse writes level and detail into it, and ShowJoinResultRunnable
    // reads detail later on the main thread.
    val billingHolder = ValueHolder<BillingParcelable?>()
    return try {
        val call = ApiClient.getService().batchUserInfo(JsonBodies.toBody(body))
        request = call.request()
        // The tag may be absent; every later write uses safe calls, so a missing tag only skips
        // the bookkeeping.
        val billing = request?.tag(BillingParcelable::class.java)
        billingHolder.value = billing
        billingHolder.value?.flag = enabled
        // Blocking execute, so this must run off the main thread; fetchUsersDispatch ensures that
        // with Dispatchers.IO.
        val response = call.execute()
        // On a non-2xx status, only the code and message are recorded and the body is not parsed.
        val result = if (!response.isSuccessful) {
            val httpError = HttpException(response)
            billingHolder.value?.code = httpError.code()
            billingHolder.value?.label = httpError.message()
            ApiResult.ApiError(httpError.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
        } else {
            val status = response.code()
            billingHolder.value?.code = status
            parseBatchResponse(response, billingHolder)
        }
        billingHolder.value?.let {
            // Elapsed milliseconds since the tag's timestamp; for example, a timestamp of 1000 and
            // a current time of 1450 give 450.
            it.duration = SystemClock.elapsedRealtime() - it.timestamp
        }
        AnalyticsReporter.trackEvent(billingHolder.value)
        // Every HTTP failure toasts; a successful response toasts only when the parsed level is
        // 34567, and then the server's detail is shown.
        if (billingHolder.value?.level == 34567 || !response.isSuccessful) {
            MainThread.postToMainThread(ShowJoinResultRunnable(response, billingHolder))
        }
        result
    } catch (e: Throwable) {
        Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        // Reads the tag straight from the request, because the failure may have come before
        // billingHolder was filled.
        request?.let {
            val billing = it.tag(BillingParcelable::class.java)
            if (billing != null) {
                billing.label = e.message
                // A level of -1 marks an exception rather than a server-reported code.
                billing.level = -1
                billing.duration = SystemClock.elapsedRealtime() - billing.timestamp
                AnalyticsReporter.trackEvent(billing)
                MainThread.postToMainThread(ShowNoNetRunnable(billing))
            }
        }
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}

/**
 * Chooses how to read the body from the target type: as a raw string, as the raw ResponseBody, or
 * as a streamed JSON envelope.
 */
private fun parseBatchResponse(
    response: Response<*>,
    billingHolder: ValueHolder<BillingParcelable?>
): ApiResult<IguanaUserInfo.BatchUserRes> {
    return if (String::class.java.isAssignableFrom(IguanaUserInfo.BatchUserRes::class.java)) {
        val body = response.body() as ResponseBody?
        val value = body?.string() ?: ""
        ApiResult.ApiSuccess(value as IguanaUserInfo.BatchUserRes)
    } else if (ResponseBody::class.java.isAssignableFrom(IguanaUserInfo.BatchUserRes::class.java)) {
        ApiResult.ApiSuccess(response.body() as IguanaUserInfo.BatchUserRes)
    } else {
        (response.body() as ResponseBody?).use { body ->
            val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
            // These defaults stay in place when no error object is present, so such a body ends as
            // ApiError(-1, "").
            var level = -1
            var detail = ""
            var res: IguanaUserInfo.BatchUserRes? = null
            // Reads the top-level object field by field; unrecognised keys are skipped, so extra
            // fields do not break parsing.
            reader.beginObject()
            while (reader.hasNext()) {
                when (reader.nextName()) {
                    // The error object supplies level and detail; if it reads as null, the
                    // defaults are kept.
                    StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                        val errorBody = GsonUtils.getGson().getAdapter(ErrorBody::class.java).read(reader)
                        if (errorBody != null) {
                            level = errorBody.code
                            detail = errorBody.error
                        }
                    }
                    StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                        // The payload is read with the full generic type, so nested collections
                        // keep their element types.
                        res = GsonUtils.getGson().getAdapter(BatchUserTypeToken()).read(reader)
                    }
                    else -> reader.skipValue()
                }
            }
            reader.endObject()
            // The level is recorded even on success, because fetchUsersCoroutine checks it
            // afterwards to decide on the toast.
            billingHolder.value?.level = level
            // Any nonzero level, including the default -1, is a failure; for example, code 5 gives
            // ApiError(5, detail).
            if (level != 0) {
                billingHolder.value?.detail = detail
                ApiResult.ApiError(level, detail)
            } else if (res == null) {
                // A success without a payload yields an empty instance created by reflection,
                // which needs an accessible no-arg constructor.
                ApiResult.ApiSuccess(IguanaUserInfo.BatchUserRes::class.java.newInstance())
            } else {
                ApiResult.ApiSuccess(res as IguanaUserInfo.BatchUserRes)
            }
        }
    }
}
