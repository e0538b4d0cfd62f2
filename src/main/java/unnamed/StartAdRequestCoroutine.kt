/*
 * Sends start-ad parameters in one blocking call and turns the reply into an ApiResult holding a
 * list of CpMessageBody. A RequestRecord tagged on the request is filled with code, label, level,
 * detail and duration and then reported. The record lives in a Ref.ObjectRef shared with
 * ShowStartAdErrorRunnable, which reads its detail on the main thread. Failures toast and return
 * Failure, with -1 used for any throw.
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

class StartAdRequestCoroutine(
    private val flag: Boolean,
    private val params: Map<String, Any?>
) {

    fun run(): ApiResult<List<CpMessageBody>> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Kept outside the try so the catch can reach the tagged record; if building the call
        // throws, it stays null and only the log happens.
        var request: Request? = null
        try {
            // Unlike PostRoomStateCoroutine, the params are encoded on every call.
            val call = ApiClient.getService().postParams(ParamEncoder.encode(params))
            request = call.request()
            val recordRef = Ref.ObjectRef<RequestRecord?>()
            // Every later write to the record is null-guarded, so a request without this tag still
            // returns a result.
            val record = request?.tag(RequestRecord::class.java)
            recordRef.element = record
            if (record != null) {
                record.flag = flag
            }
            val response = call.execute()
            val result: ApiResult<List<CpMessageBody>>
            // A non-2xx reply becomes Failure with the HTTP code, and its body is never parsed.
            if (!response.isSuccessful) {
                val error = HttpException(response)
                recordRef.element?.code = error.code()
                recordRef.element?.label = error.message()
                result = ApiResult.Failure(error.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
            } else {
                recordRef.element?.code = response.code()
                result = response.parseBody(recordRef)
            }
            val current = recordRef.element
            if (current != null) {
                // Measured after parsing, so the duration covers both the network time and the
                // JSON reading.
                current.duration = SystemClock.elapsedRealtime() - (recordRef.element?.timestamp ?: 0L)
            }
            AnalyticsReporter.trackEvent(recordRef.element)
            // level 34567 shows the server's message even for a successful response
            if (recordRef.element?.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(ShowStartAdErrorRunnable(response, recordRef))
            }
            return result
        } catch (th: Throwable) {
            Logger.e(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), th)
            if (request != null) {
                val record = request.tag(RequestRecord::class.java)
                if (record != null) {
                    record.label = th.message
                    record.level = -1
                    record.duration = SystemClock.elapsedRealtime() - record.timestamp
                    AnalyticsReporter.trackEvent(record)
                    MainThread.postToMainThread(ShowStartAdNoNetRunnable(record))
                }
            }
            return ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun Response<ResponseBody>.parseBody(recordRef: Ref.ObjectRef<RequestRecord?>): ApiResult<List<CpMessageBody>> {
        var label = ""
        if (String::class.java.isAssignableFrom(List::class.java)) {
            val text = body()?.string()
            if (text != null) {
                label = text
            }
            return ApiResult.Success(label as List<CpMessageBody>)
        }
        if (ResponseBody::class.java.isAssignableFrom(List::class.java)) {
            return ApiResult.Success(body() as List<CpMessageBody>)
        }
        // Reads the envelope field by field and keeps only the error object and the data array,
        // with names matched after decoding. use closes the body even if reading throws.
        return body().use { responseBody ->
            val reader = GsonHolder.getGson().newJsonReader(responseBody?.charStream())
            reader.beginObject()
            // Stays -1 unless an error object is read, so an envelope without one fails with code
            // -1 and an empty label.
            var code = -1
            var data: List<CpMessageBody>? = null
            while (reader.hasNext()) {
                val name = reader.nextName()
                when {
                    name == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                        val error = GsonHolder.getGson().getAdapter(ErrorBody::class.java).read(reader)
                        if (error != null) {
                            code = error.retryCount
                            label = error.label
                        }
                    }
                    name == StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                        // BannerInfoListTypeToken keeps the element type, so Gson builds
                        // CpMessageBody items instead of untyped maps.
                        data = GsonHolder.getGson().getAdapter(BannerInfoListTypeToken()).read(reader)
                    }
                    else -> {
                        reader.skipValue()
                    }
                }
            }
            reader.endObject()
            recordRef.element?.level = code
            // For example, error retryCount 0 with two data items gives Success of both items. A
            // retryCount of 5 gives Failure(5, label) and sets the record's detail to that label.
            val parsed: ApiResult<List<CpMessageBody>> = if (code != 0) {
                recordRef.element?.detail = label
                ApiResult.Failure(code, label)
            } else if (data == null) {
                // falls back to a default instance when the payload has no data
                ApiResult.Success(emptyList<CpMessageBody>())
            } else {
                ApiResult.Success(data)
            }
            parsed
        }
    }

}
