/*
 * Fetches a banner list on the IO dispatcher, like loadBanners, except that encodeParams chooses
 * between sending the encoded body or the raw map. The request's RequestRecord tag collects flag,
 * HTTP code, error label, parsed level, detail and duration before AnalyticsReporter.trackEvent. A
 * JSON object body is read field by field into an error code and a list. A nonzero code or an HTTP
 * failure becomes ApiResult.Failure, and some failures post a toast on the main thread.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import unnamed.ResourceUtils.getString
import selsavex.SelsaVex
import okhttp3.Request

/**
 * 加载横幅列表，encodeParams 为 true 时先编码参数再发起请求，其余流程同 loadBanners
 */
suspend fun loadFlaggedBanners(query: Boolean, encodeParams: Boolean, params: Map<String, Any?>): ApiResult<List<CpMessageBody>> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    try {
        // The blocking execute() runs on the IO pool; this block's result is returned to the
        // caller's coroutine.
        return withContext(Dispatchers.IO) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Kept outside the inner try so the catch can still find the request's tag after a
            // later throw.
            var request: Request? = null
            try {
                val service = ApiClient.service()
                // true passes JsonBodies.encode(params); false hands the same map to get
                // unchanged.
                val requestCall = service.get(if (encodeParams) JsonBodies.encode(params) else params)
                request = requestCall.request()
                // Absent tag means no recording: every tagRecord write below is skipped through
                // safe calls.
                val tagRecord = request?.tag(RequestRecord::class.java)
                tagRecord?.flag = query
                val response = requestCall.execute()
                tagRecord?.code = response.code()
                val resultObj = when {
                    !response.isSuccessful -> {
                        // The HTTP status and message go into the record; for example, a 404
                        // yields Failure(404, network-error string).
                        val err = HttpException(response)
                        tagRecord?.code = err.code()
                        tagRecord?.label = err.message()
                        ApiResult.Failure(err.code(), getString(R.string.iguana_join_room_service_net_error))
                    }

                    String::class.java.isAssignableFrom(List::class.java) -> {
                        ApiResult.Success((response.body()?.string() ?: "") as List<CpMessageBody>)
                    }

                    ResponseBody::class.java.isAssignableFrom(List::class.java) -> {
                        ApiResult.Success(response.body() as List<CpMessageBody>)
                    }

                    else -> {
                        // -1 is kept when the error field is missing, so such a body counts as a
                        // failure.
                        var errCode = -1
                        var msg = ""
                        var parsed: List<CpMessageBody>? = null
                        // use closes the body on every path; the parse result is the value of this
                        // lambda.
                        response.body().use { body ->
                            val reader = GsonHolder.getGson().newJsonReader(body?.charStream())
                            reader.beginObject()
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    // The error object supplies the code (retryCount) and the
                                    // message (label).
                                    StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                        val errObj = GsonHolder.getGson().getAdapter(ErrorBody::class.java).read(reader)
                                        if (errObj != null) {
                                            errCode = errObj.retryCount
                                            msg = errObj.label
                                        }
                                    }

                                    // The payload, read as a typed list through a TypeToken.
                                    StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                        parsed = GsonHolder.getGson().getAdapter(object : TypeToken<List<CpMessageBody>?>() {})
                                            .read(reader)
                                    }

                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            // The parsed code is recorded whether or not the call succeeded.
                            tagRecord?.level = errCode
                            // Only code 0 succeeds; for example, code 7 with message "m" returns
                            // Failure(7, "m").
                            if (errCode != 0) {
                                tagRecord?.detail = msg
                                ApiResult.Failure(errCode, msg)
                            } else {
                                // A missing or null list under code 0 still gives Success with an
                                // empty list.
                                if (parsed == null) {
                                    ApiResult.Success(emptyList<CpMessageBody>())
                                } else {
                                    @Suppress("UNCHECKED_CAST")
                                    ApiResult.Success(parsed as List<CpMessageBody>)
                                }
                            }
                        }
                    }
                }
                tagRecord?.let {
                    // The elapsed time since the tag's timestamp, measured on the same
                    // elapsedRealtime clock.
                    it.duration = SystemClock.elapsedRealtime() - (tagRecord?.timestamp ?: 0L)
                }
                AnalyticsReporter.trackEvent(tagRecord)
                // For HTTP failures the toast shows the network-error text. For level 34567 on a
                // successful reply it shows the stored detail.
                if (tagRecord?.level == 34567 || !response.isSuccessful) {
                    // Toasts must be shown on the main thread, so the UI call is posted there from
                    // the IO coroutine.
                    MainThread.postToMainThread {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        ToastUtil.show(
                            Strategycentertadvappinfo.getContext(),
                            if (response.isSuccessful) tagRecord?.detail else
                                getString(R.string.iguana_join_room_service_net_error)
                        )
                    }
                }
                return@withContext resultObj
            } catch (e: Throwable) {
                // The label is set to the exception message and the level to -1 before reporting;
                // a tag is only present once requestCall.request() has run.
                Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                val failedTag = request?.tag(RequestRecord::class.java)
                if (failedTag != null) {
                    failedTag.label = e.message
                    failedTag.level = -1
                    failedTag.duration = SystemClock.elapsedRealtime() - failedTag.timestamp
                    AnalyticsReporter.trackEvent(failedTag)
                    MainThread.postToMainThread {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        ToastUtil.show(Strategycentertadvappinfo.getContext(), getString(R.string.iguana_no_net))
                    }
                }
                return@withContext ApiResult.Failure(-1, getString(R.string.iguana_no_net))
            }
        }
    } catch (e: Throwable) {
        // Rethrown so that cancellation reaches the caller; other errors map to Failure(-1)
        // without a toast.
        if (e is CancellationException) throw e
        Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        return ApiResult.Failure(-1, getString(R.string.iguana_no_net))
    }
}
