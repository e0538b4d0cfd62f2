/*
 * Runs one blocking room VIP info call and turns the outcome into an ApiResult, while filling in
 * the RequestRecord tagged on the outgoing request. load() builds and executes the call, then
 * parseResponse reads a JSON object whose two known fields are read as ErrorBody and RoomVipInfo.
 * Both share the record through a Ref.ObjectRef, so the code, level and detail written while
 * parsing are later timed, sent to AnalyticsReporter and read by the posted toast. Because
 * call.execute() blocks, RoomVipInfoFlagLoader calls this on Dispatchers.IO.
 */
package unnamed

import android.os.SystemClock
import kotlin.jvm.internal.Ref
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class RoomVipInfoFlagRequest(
    private val flag: Boolean,
    private val encode: Boolean,
    private val params: Map<String, Any?>,
) {
    suspend fun load(): ApiResult<RoomVipInfo> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var request: Request? = null
        try {
            val api = ApiClient.getApi()
            val call = api.getRoomVipInfo(
                if (encode) {
                    ParamEncoder.encode(params)
                } else {
                    params
                }
            )
            request = call.request()
            // A request without a RequestRecord tag leaves the element null, and every later
            // record update is then skipped.
            val ref = Ref.ObjectRef<RequestRecord?>()
            ref.element = request?.tag(RequestRecord::class.java)
            ref.element?.flag = flag
            val response = call.execute()
            val result = response.parseResponse(ref)
            ref.element?.duration = SystemClock.elapsedRealtime() - (ref.element?.timestamp ?: 0L)
            AnalyticsReporter.trackEvent(ref.element)
            // Toast on HTTP failure, or when the retry count parsed below was 34567; in that case
            // detail holds the envelope's label.
            if (ref.element?.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(RoomVipInfoErrorToast(response, ref))
            }
            return result
        } catch (tr: Throwable) {
            // Any throwable from building, executing or parsing ends here, malformed JSON
            // included; the record is marked level -1 with the message as label.
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), tr)
            request?.tag(RequestRecord::class.java)?.run {
                label = tr.message
                level = -1
                duration = SystemClock.elapsedRealtime() - timestamp
                AnalyticsReporter.trackEvent(this)
                MainThread.postToMainThread(RoomVipInfoNoNetToast(this))
            }
        }
        return ApiResult.Failure(
            code = -1,
            msg = ResourceUtils.getString(R.string.iguana_no_net),
        )
    }

    private fun Response<ResponseBody>.parseResponse(
        ref: Ref.ObjectRef<RequestRecord?>
    ): ApiResult<RoomVipInfo> {

        // For non-2xx responses HttpException supplies code and message for the record, but the
        // caller gets the generic join-room error string.
        if (!isSuccessful) {
            val exc = HttpException(this)
            ref.element?.code = exc.code()
            ref.element?.label = exc.message()
            return ApiResult.Failure(
                code = exc.code(),
                msg = ResourceUtils.getString(R.string.iguana_join_room_service_net_error),
            )
        }

        ref.element?.code = code()
        // Raw body types are handed back without JSON parsing
        if (String::class.java.isAssignableFrom(RoomVipInfo::class.java)) {
            return ApiResult.Success((body()?.string() ?: "") as RoomVipInfo)
        }
        if (ResponseBody::class.java.isAssignableFrom(RoomVipInfo::class.java)) {
            return ApiResult.Success(body() as RoomVipInfo)
        }
        body().use { body ->
            val reader = GsonHolder.getGson().newJsonReader(body?.charStream())
            reader.beginObject()
            // Starting at -1 makes a body with no readable error object fail as Failure(-1, "")
            // even if data was present.
            var retryCount = -1
            var label = ""
            var value: RoomVipInfo? = null
            while (reader.hasNext()) {
                val name = reader.nextName()
                if (name == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=")) {
                    val errorBody = GsonHolder.getGson().getAdapter(ErrorBody::class.java).read(reader)
                    if (errorBody != null) {
                        retryCount = errorBody.retryCount
                        label = errorBody.label
                    }
                } else if (name == StringDecoder.decode("AQQYXgYeEkstEBgHAA===")) {
                    value = GsonHolder.getGson().getAdapter(RoomVipInfoTypeToken()).read(reader)
                } else {
                    reader.skipValue()
                }
            }
            reader.endObject()
            ref.element?.level = retryCount
            // Retry count 0 means success, with an absent data field replaced by a RoomVipInfo
            // built through its no-argument constructor; a count of 5 with label "busy" gives
            // Failure(5, "busy").
            return when (retryCount) {
                0 -> {
                    if (value == null) {
                        ApiResult.Success(
                            RoomVipInfo::class.java.newInstance(),
                        )
                    } else {
                        ApiResult.Success(value)
                    }
                }
                else -> {
                    ref.element?.detail = label
                    ApiResult.Failure(code = retryCount, msg = label)
                }
            }
        }
    }
}
