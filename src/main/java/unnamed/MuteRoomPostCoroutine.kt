/*
 * Performs the room POST for the map on the calling thread and converts the reply into an
 * ApiResult. It records the flag, HTTP code, level, detail or label, and elapsed time on the
 * RequestRecord tagged to the request, then reports it through AnalyticsReporter.trackEvent.
 * ResponseErrorToast is posted to the main thread for a non-2xx reply or level 34567. Any
 * throwable yields ApiError(-1) with the no-network text, and MuteNoNetToast is posted when the
 * request had a record.
 */
package unnamed

import android.os.SystemClock
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess

internal class MuteRoomPostCoroutine(private val flag: Boolean, private val map: Map<String, Any>?) {
    suspend operator fun invoke(): ApiResult<*> {
        var apiResult: ApiResult<*>;
        // Kept outside the try so the catch block can find the tagged record after a failure in
        // execute().
        var request: Request? = null;
        var requestRecord: RequestRecord?;
        try {
            val call = ApiClient.api().roomPost(JsonBodies.toBody(map))
            request = call.request();
            // Without a RequestRecord tag, the safe calls make every record update a no-op.
            requestRecord = request?.tag(RequestRecord::class.java);
            requestRecord?.flag = flag
            val execute = call.execute()
            if (execute.isSuccessful) {
                requestRecord?.code = execute.code()
                // Checks against the requested result type (Any)
                if (String::class.java.isAssignableFrom(Any::class.java)) {
                    apiResult = ApiSuccess(execute.body()?.string() ?: "");
                } else if (ResponseBody::class.java.isAssignableFrom(Any::class.java)) {
                    apiResult = ApiSuccess(execute.body() ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Any"));
                } else {
                    execute.body().use { body ->
                        val jsonReader = GsonUtils.gson.newJsonReader(body?.charStream());
                        // Remains -1 if the ErrorBody key never appears or reads as null, so that
                        // reply still ends as ApiError(-1, "").
                        var errCode = -1;
                        var errorMessage = "";
                        var any: Any? = null;
                        jsonReader.beginObject();
                        // Reads each top-level key once. The ErrorBody key supplies the code and
                        // message, the payload key is read untyped via MuteObjectTypeToken, and
                        // other values are skipped to keep the reader aligned.
                        while (jsonReader.hasNext()) {
                            val nextName = jsonReader.nextName();
                            if (StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") == nextName) {
                                val errorBody = GsonUtils.gson.getAdapter(ErrorBody::class.java).read(jsonReader);
                                if (errorBody != null) {
                                    errCode = errorBody.code;
                                    errorMessage = errorBody.error;
                                }
                            } else if (StringResolver.decode("AQQYXgYeEkstEBgHAA===") == nextName) {
                                any = GsonUtils.gson.getAdapter(MuteObjectTypeToken()).read(jsonReader);
                            } else {
                                jsonReader.skipValue();
                            }
                        }
                        jsonReader.endObject();
                        requestRecord?.level = errCode
                        // For example, code 0 with no payload key gives ApiSuccess(Any()), while
                        // code 7 with message "m" gives ApiError(7, "m") and detail "m".
                        if (errCode != 0) {
                            requestRecord?.detail = errorMessage
                            apiResult = ApiError(errCode, errorMessage);
                        } else {
                            apiResult = if (any == null) ApiSuccess(Any()) else ApiSuccess(any);
                        }
                    }
                }
            } else {
                // The exception is used only to extract the code and message for the record; the
                // caller gets a fixed string resource instead.
                val httpException = HttpException(execute);
                requestRecord?.let {
                    it.code = httpException.code();
                    it.label = httpException.message();
                }
                apiResult = ApiError(httpException.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error));
            }
            val nanoTime = SystemClock.elapsedRealtime();
            // A missing record means no duration is stored, but trackEvent still receives null.
            requestRecord?.duration = nanoTime - (requestRecord?.timestamp ?: 0L);
            AnalyticsReporter.trackEvent(requestRecord);
            // A toast is shown only for error level 34567 or a failed HTTP response
            if (!(requestRecord?.level == 34567 || !execute.isSuccessful)) {
                return apiResult;
            }
            MainThread.postToMainThread(ResponseErrorToast(execute, requestRecord));
            return apiResult;
        } catch (th: Throwable) {
            Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), th);
            // When the call failed before request() returned, there is no record to fill, so the
            // error is returned directly.
            if (request == null) return ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net));
            requestRecord = request.tag(RequestRecord::class.java);
            if (requestRecord == null) return ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net));
            requestRecord.label = th.message;
            requestRecord.level = -1
            requestRecord.duration = SystemClock.elapsedRealtime() - requestRecord.timestamp
            AnalyticsReporter.trackEvent(requestRecord);
            MainThread.postToMainThread(MuteNoNetToast(requestRecord));
        }
        return ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net));
    }
}
