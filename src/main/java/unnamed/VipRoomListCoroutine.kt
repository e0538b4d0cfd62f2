/*
 * Fetches the room list with one blocking call and returns an ApiResult<RoomListModel>, always
 * sending the parameters as a JSON body. The BillingParcelable record tagged on the request is
 * kept in holder. It receives the retry flag, HTTP code and body status, then is timed and sent to
 * AnalyticsReporter. Failures post NetErrorToast to the main thread, or NoNetToast when something
 * throws; vipRoomListWrapper runs this function on the IO context.
 */
package unnamed

import android.os.SystemClock
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess

internal suspend fun vipRoomListCoroutine(
    isRetry: Boolean, requestParams: Map<String, Any?>
): ApiResult<RoomListModel> {
    // Kept outside the try so the catch block can reach the request's tag even when execution or
    // parsing throws.
    var request: Request? = null
    val holder = ValueHolder<BillingParcelable?>()
    return try {
        val call = ApiClient.apiService.fetchRooms(
            requestParams.toJsonBody()
        )
        request = call.request()
        holder.value = request?.tag(BillingParcelable::class.java)
        holder.value?.flag = isRetry
        val response = call.execute()
        // A non-2xx response skips the body and becomes ApiError(HTTP code, net-error string); for
        // example, 503 gives ApiError(503, that string).
        val innerResult = if (!response.isSuccessful) {
            val exception = HttpException(response)
            holder.value?.code = exception.code()
            holder.value?.label = exception.message()
            ApiError(
                exception.code(),
                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            )
        } else {
            holder.value?.code = response.code()
            val target = RoomListModel::class.java
            if (String::class.java.isAssignableFrom(target)) {
                ApiSuccess((response.body()?.string() ?: "") as RoomListModel)
            } else if (ResponseBody::class.java.isAssignableFrom(target)) {
                ApiSuccess(response.body() as RoomListModel)
            }else{
                // use closes the body when the parse finishes or throws.
                response.body().use { body ->
                    val codeField = StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")
                    val dataField =StringResolver.decode("AQQYXgYeEkstEBgHAA===")
                    var retCode = -1
                    var retMsg = ""
                    var resultModel: RoomListModel? = null
                    val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
                    // Read the status object and the data field, skipping everything else
                    reader.beginObject()
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            codeField -> {
                                // The status object is read with the DelayConfig2 adapter: its
                                // retryCount is taken as the status code and its label as the
                                // message.
                                val readCode = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                                if (readCode != null) {
                                    retCode = readCode.retryCount
                                    retMsg = readCode.label
                                }
                            }
                            dataField -> {
                                resultModel = GsonUtils.getGson().getAdapter(VipRoomListTypeToken()).read(reader)
                            }
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                    holder.value?.level = retCode
                    // Status 0 is success. Any other value, including the -1 left when the status
                    // field is missing, becomes ApiError(status, message); for example, status 3
                    // with message m gives ApiError(3, m).
                    if (retCode != 0) {
                        holder.value?.detail = retMsg
                        ApiError(retCode, retMsg)
                    } else {
                        // Without a data field, the success carries an empty RoomListModel built
                        // from its no-argument constructor.
                        if (resultModel == null) {
                            ApiSuccess(RoomListModel::class.java.newInstance())
                        } else {
                            ApiSuccess(resultModel)
                        }
                    }
                }
            }
        }
        holder.value?.run {
            duration = SystemClock.elapsedRealtime() - timestamp
        }
        AnalyticsReporter.trackEvent(holder.value)
        // Posts only for an HTTP failure or body status 34567. NetErrorToast then shows the detail
        // text or the net-error string.
        if (holder.value?.level == 34567 || !response.isSuccessful) {
            MainThread.postToMainThread(NetErrorToast(response, holder))
        }
        innerResult
    } catch (e: Throwable) {
        Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
        // Marks the tag with level -1, the error message and the elapsed time, reports it and
        // posts NoNetToast. With no request or no tag, only the ApiError is returned.
        request?.tag(BillingParcelable::class.java)?.also {
            it.label = e.message
            it.level = -1
            it.duration = SystemClock.elapsedRealtime() - it.timestamp
            AnalyticsReporter.trackEvent(it)
            MainThread.postToMainThread(NoNetToast(it))
        }
        ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
