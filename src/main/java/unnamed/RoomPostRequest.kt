/*
 * Posts a map to the room endpoint on the IO dispatcher and converts the reply into an ApiResult
 * typed by the reified T. A BillingParcelable request tag collects retry flag, status, envelope
 * code, message and timing, and is then reported to AnalyticsReporter. If T is String or a
 * ResponseBody, the raw body is returned as is. Otherwise, Gson reads a code/message envelope and
 * a payload typed as T. Failures become ApiError results with toasts, and coroutine cancellation
 * is rethrown rather than turned into a result.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import unnamed.StringDecoder.decode
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R

internal suspend inline fun <reified T : Any> roomPostRequest(
    isRetry: Boolean,
    map: Map<String, Any?>
): ApiResult<T> {
    return try {
        withContext(Dispatchers.IO) {
            val value = ValueHolder<BillingParcelable?>()
            var request: Request? = null
            try {
                val call =
                    ApiClient.service().roomPost(JsonBodies.toBody(map))
                request = call.request()
                // flag marks whether this send is a retry. It is set before execute so it is
                // recorded whatever the outcome.
                value.value = request.tag(BillingParcelable::class.java)?.apply {
                    this.flag = isRetry
                }
                val execute = call.execute()
                val result: ApiResult<T> = if (!execute.isSuccessful) {
                    val exception = HttpException(execute)
                    value.value?.code = exception.code()
                    value.value?.label = exception.message()

                    ApiResult.ApiError(exception.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                } else {
                    value.value?.code = execute.code()
                    // For a String T, the whole body is read into memory. A null body becomes "".
                    if (String::class.java.isAssignableFrom(T::class.java)) {
                        ApiResult.ApiSuccess((execute.body()?.string() ?: "") as T)
                    } else if (ResponseBody::class.java.isAssignableFrom(T::class.java)) {
                        // For a ResponseBody T, the body is returned unread and is not closed
                        // here, so the caller owns closing it.
                        ApiResult.ApiSuccess(execute.body() as T )
                    } else {
                        // use closes the body after parsing on every path, including a throw
                        // inside the parse.
                        execute.body().use { body ->
                            val reader = GsonUtils.getGson()
                                .newJsonReader(body?.charStream())
                            // The default -1 means a body lacking the envelope field is reported
                            // as ApiError(-1, "").
                            var codeInt = -1
                            var msg = ""
                            var data: Any? = null
                            reader.beginObject()
                            while (reader.hasNext()) {
                                val name = reader.nextName()
                                // Fields are matched against decoded keys. Unknown fields are
                                // skipped so the reader stays positioned correctly.
                                if (name == decode("AQQYXgYeEkstBw0SFR5d=")) {
                                    val read: DelayConfig2? =
                                        GsonUtils.getGson().getAdapter(DelayConfig2::class.java)
                                            .read(reader)
                                    if (read != null) {
                                        codeInt = read.retryCount
                                        msg = read.label
                                    }
                                } else if (name == decode("AQQYXgYeEkstEBgHAA===")) {
                                    // The anonymous TypeToken subclass captures the concrete
                                    // reified T, so generic targets such as a list of objects keep
                                    // their element type.
                                    data = GsonUtils.getGson().getAdapter(object : TypeToken<T>() {})
                                        .read(reader)
                                } else {
                                    reader.skipValue()
                                }
                            }
                            reader.endObject()

                            value.value?.level = codeInt
                            // A nonzero envelope code is an error even though HTTP succeeded. For
                            // example, code 7 with message "m" gives ApiError(7, "m").
                            if (codeInt != 0) {
                                value.value?.detail = msg
                                ApiResult.ApiError(codeInt, msg)
                            } else {
                                if (data == null) {
                                    // With code 0 and no payload, T is built through its no-arg
                                    // constructor. If T lacks one, the reflective call throws and
                                    // the catch returns ApiError(-1).
                                    ApiResult.ApiSuccess(T::class.java.newInstance())
                                } else {
                                    // The payload was read with T's own type token, so this cast
                                    // matches the parsed shape.
                                    ApiResult.ApiSuccess(data as T)
                                }
                            }
                        }
                    }
                }
                value.value?.apply {
                    // The duration is the elapsed realtime since the tag's timestamp. For example,
                    // a timestamp of 2000 read at 2600 gives 600.
                    duration = SystemClock.elapsedRealtime() - timestamp
                }
                AnalyticsReporter.trackEvent(value.value)

                // A toast shows the net-error text on HTTP failure. For level 34567, it shows the
                // message saved in detail.
                if (value.value?.level == 34567 || !execute.isSuccessful)
                    MainThread.postToMainThread {
                        ToastHelper.show(
                            Strategycentertadvappinfo.getContext(),
                            if (execute.isSuccessful) value.value?.detail
                            else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                        )
                    }

                result

            } catch (t: Throwable) {
                // Building, executing or parsing errors end here. The tag, if present, is marked
                // level -1 with the exception message and timing, then reported.
                Logger.e(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
                request?.tag(BillingParcelable::class.java)?.apply {
                    this.label = t.message
                    this.level = -1
                    this.duration = SystemClock.elapsedRealtime() - this.timestamp
                    AnalyticsReporter.trackEvent(this)

                    MainThread.postToMainThread {
                        ToastHelper.show(
                            Strategycentertadvappinfo.getContext(), ResourceUtils.getString(R.string.iguana_no_net)
                        )
                    }

                }
                // This is returned even without a tag, so the caller always receives ApiError(-1)
                // with the no-network text.
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    } catch (t: Throwable) {
        // Rethrowing keeps coroutine cancellation propagating to the caller instead of becoming an
        // error result.
        if (t is CancellationException) throw t
        Logger.e(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))

    }
}
