/*
 * Sends a room-post call built from a map on the IO dispatcher and turns the response into an
 * ApiResult. Along the way it fills the BillingParcelable carried as the request tag with the
 * retry flag, HTTP status, envelope code, message and elapsed time, then passes it to
 * AnalyticsReporter. A non-2xx response gives an ApiError with a localized network-error text. A
 * 2xx body is streamed through Gson: one envelope field is read into DelayConfig2 for a code and
 * message, and another is read as an untyped payload. Any throwable is logged and becomes
 * ApiError(-1) with a no-network toast.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import unnamed.ResourceUtils.getString
import unnamed.StringResolver.decode

internal suspend inline fun <reified T : Any> blockadeRoomPostRequest(
    isRetry: Boolean,
    map: Map<String, Any?>
): ApiResult<Any> {
    return try {
        withContext(Dispatchers.IO) {
            // The holder keeps the tag found inside the try. If the request has no
            // BillingParcelable tag it stays null, and every ?. write below is skipped.
            val value = ValueHolder<BillingParcelable?>()
            var request: Request? = null
            try {
                val call =
                    ApiClient.service().roomPost(JsonBodies.toBody(map))
                // The request is kept before execute so the catch block can still reach the tag
                // when execution or parsing throws.
                request = call.request()
                value.value = request.tag(BillingParcelable::class.java)?.apply {
                    this.flag = isRetry
                }
                // execute() is a blocking call, which is why this block runs on Dispatchers.IO.
                val execute = call.execute()
                val result: ApiResult<Any> = if (!execute.isSuccessful) {
                    val exception = HttpException(execute)
                    value.value?.code = exception.code()
                    value.value?.label = exception.message()

                    ApiResult.ApiError(exception.code(), getString(R.string.iguana_join_room_service_net_error))
                } else {
                    value.value?.code = execute.code()
                    // With Any as the checked class, both assignability tests are false, so a
                    // successful response goes to the Gson branch.
                    if (String::class.java.isAssignableFrom(Any::class.java)) {
                        ApiResult.ApiSuccess(execute.body()?.string() ?: "")
                    } else if (ResponseBody::class.java.isAssignableFrom(Any::class.java)) {
                        ApiResult.ApiSuccess(execute.body() as Any)
                    } else {
                        execute.body().use { body ->
                            val reader = GsonUtils.getGson()
                                .newJsonReader(body?.charStream())
                            // codeInt starts at -1. A body without the envelope field, or whose
                            // field reads as null, therefore ends as ApiError(-1, "") and not as
                            // success.
                            var codeInt = -1
                            var msg = ""
                            var data: Any? = null
                            reader.beginObject()
                            while (reader.hasNext()) {
                                val name = reader.nextName()
                                // Only two keys are read. Every other field is skipped with
                                // skipValue, so extra fields do not break the streaming parse.
                                if (name == decode("AQQYXgYeEkstBw0SFR5d=")) {
                                    val read: DelayConfig2? =
                                        GsonUtils.getGson().getAdapter(DelayConfig2::class.java)
                                            .read(reader)
                                    if (read != null) {
                                        codeInt = read.retryCount
                                        msg = read.label
                                    }
                                } else if (name == decode("AQQYXgYeEkstEBgHAA===")) {
                                    data = GsonUtils.getGson().getAdapter(ObjectTypeToken())
                                        .read(reader)
                                } else {
                                    reader.skipValue()
                                }
                            }
                            reader.endObject()

                            // level records the envelope code for analytics and is the value
                            // compared with 34567 for the toast below.
                            value.value?.level = codeInt
                            // Example: code 0 with a payload gives ApiSuccess(payload). Code 5
                            // with message "x" gives ApiError(5, "x") and sets detail to "x".
                            if (codeInt != 0) {
                                value.value?.detail = msg
                                ApiResult.ApiError(codeInt, msg)
                            } else {
                                if (data == null) {
                                    // A null or missing payload with code 0 yields ApiSuccess of a
                                    // fresh Object, so a success never carries null.
                                    ApiResult.ApiSuccess(Any::class.java.newInstance())
                                } else {
                                    ApiResult.ApiSuccess(data as Any)
                                }
                            }
                        }
                    }
                }
                // The duration is measured from the tag's own timestamp. For example, a timestamp
                // of 1000 with elapsedRealtime at 1350 gives 350.
                value.value?.apply {
                    duration = SystemClock.elapsedRealtime() - timestamp
                }
                AnalyticsReporter.trackEvent(value.value)

                // A toast appears for HTTP failures, with the net-error text, and for level 34567,
                // with the envelope message stored in detail.
                if (value.value?.level == 34567 || !execute.isSuccessful)
                    // The toast is posted to the main thread because this code runs on an IO
                    // thread.
                    MainThread.postToMainThread {
                        ToastHelper.show(
                            Strategycentertadvappinfo.getContext(),
                            if (execute.isSuccessful) value.value?.detail
                            else getString(R.string.iguana_join_room_service_net_error)
                        )
                    }

                result

            } catch (t: Throwable) {
                // A throw from building, executing or parsing lands here. The tag, if any, gets
                // the message, level -1 and the duration, and is reported before a no-network
                // toast.
                Logger2.logError(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
                request?.tag(BillingParcelable::class.java)?.apply {
                    this.label = t.message
                    this.level = -1
                    this.duration = SystemClock.elapsedRealtime() - this.timestamp
                    AnalyticsReporter.trackEvent(this)

                    MainThread.postToMainThread {
                        ToastHelper.show(
                            Strategycentertadvappinfo.getContext(),
                            getString(R.string.iguana_no_net)
                        )
                    }

                }
                // This is returned whether or not a tag exists, so the caller always gets
                // ApiError(-1) here.
                ApiResult.ApiError(-1, getString(R.string.iguana_no_net))
            }
        }
    } catch (t: Throwable) {
        // Anything escaping withContext, including a CancellationException, is logged and returned
        // as ApiError(-1).
        Logger2.logError(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
        ApiResult.ApiError(-1, getString(R.string.iguana_no_net))

    }
}
