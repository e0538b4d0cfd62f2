/*
 * Executes the noble-birthday-state call synchronously and turns the response into an ApiResult of
 * a string-keyed map. The BillingParcelable tag attached to the request is filled in along the way
 * with the flag, HTTP code, business level, message and duration. The tag is then reported to
 * AnalyticsReporter and handed to a toast runnable posted on the main thread. A successful HTTP
 * body is streamed through Gson, reading one named field as ErrorBody and another as the map
 * payload. Any thrown error ends as Failure(-1) with the no-network message.
 */
package unnamed

import unnamed.StringDecoder.decode

import android.os.SystemClock
import kotlin.jvm.internal.Ref
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R

class NobleBirthdayRequest(private val flag: Boolean, private val encode: Boolean, private val params: Map<String, Any?>) {

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(): ApiResult<Map<String, Any>> {
        // Declared outside the try so the catch block can still reach the request's tag when
        // execute or parsing throws.
        var request: Request? = null
        return try {
            val instance = ApiClient.service()
            val call =
                instance.getNobleBirthdayState(if (encode) JsonBodies.encode(params) else params)
            request = call.request()
            // The tag is kept in a Ref holder so the same holder can be passed to the toast
            // runnable posted below.
            val tag = Ref.ObjectRef<BillingParcelable?>()
            tag.element = request?.tag(BillingParcelable::class.java)
            // When the request carries no tag, every later update through the safe calls does
            // nothing.
            tag.element?.flag = flag
            val response = call.execute()
            val apiResult: ApiResult<Map<String, Any>> = if (response.isSuccessful) {
                tag.element?.code = response.code()
                if (String::class.java.isAssignableFrom(Map::class.java)) {
                    ApiResult.Success(
                        when (val t = response.body()?.string()) {
                            null -> ""
                            else -> t
                        } as Map<String, Any>
                    )
                } else if (ResponseBody::class.java.isAssignableFrom(Map::class.java)) {
                    ApiResult.Success(
                        (response.body()
                            ?: throw NullPointerException("null cannot be cast to non-null type kotlin.collections.Map<kotlin.String, kotlin.Any>")) as Map<String, Any>
                    )
                } else {
                    // resultCode starts at -1, so a body without the error object yields
                    // Failure(-1, "") with an empty message.
                    var result: Map<String, Any>? = null
                    var displayMessage = ""
                    var resultCode = -1
                    // 解析响应体中的错误信息和数据
                    response.body().use { body ->
                        val reader = GsonHolder.getGson().newJsonReader(body?.charStream())
                        // The body must be a JSON object; any other top-level shape makes
                        // beginObject throw, and the outer catch turns that into Failure(-1).
                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                // This field supplies the business code and message; a null read
                                // leaves the defaults of -1 and "".
                                decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                    GsonHolder.getGson().getAdapter(ErrorBody::class.java).read(reader)
                                        ?.let {
                                            resultCode = it.code
                                            displayMessage = it.error
                                        }
                                }

                                // Another decoded field is read as the map payload through the
                                // type token's adapter.
                                decode("AQQYXgYeEkstEBgHAA===") -> result = GsonHolder.getGson()
                                    .getAdapter(RoomAdViewModel.RoomMapTypeToken()).read(reader)

                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        // level stores the business code that the toast check below compares with
                        // 34567.
                        tag.element?.level = resultCode
                        // Code 0 means success: code 0 with no payload field gives
                        // Success(emptyMap()), while code 5 gives Failure(5, message).
                        if (resultCode != 0) {
                            tag.element?.detail = displayMessage
                            ApiResult.Failure(resultCode, displayMessage)
                        } else result?.let {
                            ApiResult.Success(it)
                        } ?: ApiResult.Success(emptyMap<String, Any>())
                    }
                }
            } else {
                // A non-2xx status becomes a Failure carrying the HTTP code, such as 500, with the
                // service-error string instead of any server text.
                val exception = HttpException(response)
                tag.element?.code = exception.code()
                tag.element?.label = exception.message()
                ApiResult.Failure(
                    exception.code(),
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            }
            // Duration is the elapsed realtime since the tag's timestamp; without a tag this step
            // is skipped.
            tag.element?.apply {
                duration = SystemClock.elapsedRealtime() - (tag.element?.timestamp ?: 0L)
            }
            // Reporting happens for every outcome that reaches this point, whether success or
            // failure.
            AnalyticsReporter.trackEvent(tag.element)
            // 业务码 34567 或 HTTP 请求失败时在主线程提示
            if (tag.element?.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(MedalStatusToastRunnable(response, tag))
            }
            apiResult
        } catch (e: Throwable) {
            // Errors from building, executing or parsing all land here, and the tag is read again
            // from the request because the local holder is out of scope.
            Logger2.i(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY="), e)
            val record = request?.tag(BillingParcelable::class.java)
            record?.let {
                it.label = e.message
                // Level -1 marks a transport or parse failure in the record.
                it.level = -1
            }
            record?.apply {
                duration = SystemClock.elapsedRealtime() - timestamp
                AnalyticsReporter.trackEvent(this)
                /**
                 * The no-network toast is posted only when a tag exists; the returned failure is
                 * the same either way.
                 */
                MainThread.postToMainThread(MedalStatusNoNetRunnable(this))
            }
            ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

}
