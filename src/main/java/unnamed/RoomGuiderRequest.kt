/*
 * Executes the room-guider-state call synchronously with encoded params and converts the response
 * into an ApiResult of RoomGuiderData. The BillingParcelable tag on the request gathers the flag,
 * HTTP code, business level, message and duration. It is reported to AnalyticsReporter and drives
 * which toast is posted to the main thread. A successful HTTP body is streamed with Gson, taking
 * the business code and message from an ErrorBody field and the payload from another field. Any
 * thrown error returns Failure(-1) with the no-network message.
 */
package unnamed

import unnamed.StringDecoder.decode

import android.os.SystemClock
import kotlin.jvm.internal.Ref
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R

class RoomGuiderRequest(private val flag: Boolean, private val params: Map<String, Any?>) {

    suspend operator fun invoke(): ApiResult<RoomGuiderData> {
        // Kept outside the try so the catch block can still fetch the tag when execute or parsing
        // fails.
        var request: Request? = null
        return try {
            val instance = ApiClient.service()
            val call =
                instance.getRoomGuiderState(JsonBodies.encode(params))
            request = call.request()
            // The Ref holder is shared with ReportResultRunnable, which reads detail from it later
            // on the main thread.
            val tag = Ref.ObjectRef<BillingParcelable?>()
            tag.element = request?.tag(BillingParcelable::class.java)
            tag.element?.flag = flag
            val response = call.execute()
            val apiResult: ApiResult<RoomGuiderData> = if (response.isSuccessful) {
                tag.element?.code = response.code()
                if (String::class.java.isAssignableFrom(RoomGuiderData::class.java)) {
                    ApiResult.Success(
                        when (val text = response.body()?.string()) {
                            null -> ""
                            else -> text
                        } as RoomGuiderData
                    )
                } else if (ResponseBody::class.java.isAssignableFrom(RoomGuiderData::class.java)) {
                    ApiResult.Success(
                        (response.body()
                            ?: throw NullPointerException("null cannot be cast to non-null type selraren.greater.safely.relationchainsvr.C2cpttdownloadtask")) as RoomGuiderData
                    )
                } else {
                    var result: RoomGuiderData? = null
                    var displayMessage = ""
                    // With no error object in the body, resultCode stays -1, so the result is
                    // Failure(-1, "").
                    var resultCode = -1
                    // 解析响应体中的错误信息和数据
                    response.body().use { body ->
                        val reader = GsonHolder.getGson().newJsonReader(body?.charStream())
                        // A body that is not a JSON object throws here, and the outer catch maps
                        // that to Failure(-1).
                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                // ErrorBody supplies the business code and server message; a null
                                // read keeps -1 and "".
                                decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                    GsonHolder.getGson().getAdapter(ErrorBody::class.java).read(reader)
                                        ?.let {
                                            resultCode = it.code
                                            displayMessage = it.error
                                        }
                                }
                                // The payload field is parsed with RoomGuiderTypeToken's adapter;
                                // unknown fields are skipped below.
                                decode("AQQYXgYeEkstEBgHAA===") -> result = GsonHolder.getGson()
                                    .getAdapter(RoomGuiderTypeToken()).read(reader)
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        tag.element?.level = resultCode
                        // Code 0 with no payload field falls back to a RoomGuiderData built by
                        // reflection from its no-arg constructor; a nonzero code such as 34567
                        // gives Failure with the server message.
                        if (resultCode != 0) {
                            tag.element?.detail = displayMessage
                            ApiResult.Failure(resultCode, displayMessage)
                        } else result?.let {
                            ApiResult.Success(it)
                        } ?: ApiResult.Success(RoomGuiderData::class.java.newInstance())
                    }
                }
            } else {
                // A non-2xx status, such as 404, is returned as Failure(404, service-error
                // string), and the HTTP message is kept only in the tag's label.
                val exception = HttpException(response)
                tag.element?.code = exception.code()
                tag.element?.label = exception.message()
                ApiResult.Failure(
                    exception.code(),
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            }
            // Duration is measured from the tag's timestamp with elapsed realtime; it is skipped
            // when there is no tag.
            tag.element?.apply {
                duration = SystemClock.elapsedRealtime() - (tag.element?.timestamp ?: 0L)
            }
            AnalyticsReporter.trackEvent(tag.element)
            // 业务码 34567 或 HTTP 请求失败时在主线程提示
            if (tag.element?.level == 34567 || !response.isSuccessful) {
                // For code 34567 the toast shows the detail set above; for an HTTP failure it
                // shows the service-error string.
                MainThread.postToMainThread(ReportResultRunnable(response, tag))
            }
            apiResult
        } catch (e: Throwable) {
            // Failures in building, executing or parsing all end here, with the tag read again
            // from the request.
            Logger2.i(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY="), e)
            val record = request?.tag(BillingParcelable::class.java)
            record?.let {
                it.label = e.message
                it.level = -1
            }
            record?.apply {
                duration = SystemClock.elapsedRealtime() - timestamp
                AnalyticsReporter.trackEvent(this)
                /**
                 * The no-network toast is posted only when the request carried a tag.
                 */
                MainThread.postToMainThread(NoNetRunnable(this))
            }
            ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

}
