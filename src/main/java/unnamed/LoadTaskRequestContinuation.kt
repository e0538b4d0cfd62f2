/*
 * Posts the params as a JSON body through the ApiClient service, blocks on call.execute(), and
 * turns the HTTP response into an ApiResult<VipInfo>. The BillingParcelable tag on the request is
 * the shared record: the flag, the HTTP code, the label, the level, the detail and the duration
 * are written to it, and it is then passed to AnalyticsReporter.trackEvent. A
 * ResponseToastRunnable is posted to the main thread for HTTP failures or for level 34567. Any
 * throwable is logged, recorded on the tag with level -1, and answered with ApiError(-1, no-net
 * text). Because execute() is synchronous, callers run this off the main thread, as
 * LoadTaskContinuation does with the IO dispatcher.
 */
package unnamed

import android.os.SystemClock
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import selraren.greater.presponse.documents.rotating.attenuation.registe.ResponseToastRunnable
import sak.ipa.rty.R
import selsavex.SelsaVex

// Executes the request, maps the response to an ApiResult and records status and timing
// on the BillingParcelable tag of the request.
suspend fun LoadTaskRequestContinuation(flag: Boolean, params: Map<String, Any?>): ApiResult<VipInfo> {
    // Keeps only bits 1 to 3 of SelsaVex.SelsaVex; for example, 0x1F becomes 0xE.
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
    // The holder object itself is handed to the toast runnable at the end, so that runnable sees
    // the tag exactly as it was filled in here.
    val holder = ValueHolder<BillingParcelable?>()
    // This is declared outside try so that the catch block can still reach the tag; it stays null
    // if the failure happens before call.request() returns.
    var request: Request? = null
    return try {
        val call = ApiClient.getService().postParams(JsonBodies.toJsonBody(params))
        request = call.request()
        // If the request has no BillingParcelable tag, holder.value stays null, every ?. write
        // below is skipped, and the result is still computed.
        holder.value = request?.tag(BillingParcelable::class.java)
        holder.value?.flag = flag
        val response: Response<ResponseBody> = call.execute()

        // Only codes from 200 to 299 count as successful. For example, a 404 gives ApiError(404,
        // join-room service error text), and the body is not read.
        val result: ApiResult<VipInfo> = if (!response.isSuccessful) {
            val exception = HttpException(response)
            holder.value?.code = exception.code()
            holder.value?.label = exception.message()
            ApiResult.ApiError(exception.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
        } else {
            holder.value?.code = response.code()

            // Branch on the expected result type:
            // - String -> read the body as text
            // - ResponseBody -> return the body itself
            // - anything else -> parse the JSON stream
            if (String::class.java.isAssignableFrom(VipInfo::class.java)) {
                val text = response.body()?.string() ?: ""
                @Suppress("UNCHECKED_CAST")
                ApiResult.ApiSuccess(text as Any as VipInfo)
            } else if (ResponseBody::class.java.isAssignableFrom(VipInfo::class.java)) {
                @Suppress("UNCHECKED_CAST")
                ApiResult.ApiSuccess(response.body() as VipInfo)
            } else {
                // use closes the body once parsing finishes or throws.
                response.body().use { body ->
                    val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
                    // The starting value of -1 makes a body that lacks the header key an error:
                    // ApiError(-1, "").
                    var level = -1
                    var detail = ""
                    var achievementsInfo: VipInfo? = null

                    // The reader expects a top-level JSON object. Unknown keys are skipped, and if
                    // a key repeats, the last value wins.
                    reader.beginObject()
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                // A JSON null here leaves level at -1 and detail at "".
                                val header = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                                if (header != null) {
                                    level = header.retryCount
                                    detail = header.label
                                }
                            }
                            StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                achievementsInfo = GsonUtils.getGson().getAdapter(RoomInfoTypeToken()).read(reader)
                            }
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()

                    holder.value?.level = level
                    // Only level 0 is a success. For example, a header with retryCount 5 and label
                    // "x" gives ApiError(5, "x").
                    if (level != 0) {
                        holder.value?.detail = detail
                        ApiResult.ApiError(level, detail)
                    } else {
                        if (achievementsInfo == null) {
                            // At level 0 with no payload or a null payload, a fresh VipInfo is
                            // built by reflection; if there is no no-arg constructor, the
                            // exception lands in the catch.
                            ApiResult.ApiSuccess(VipInfo::class.java.newInstance())
                        } else {
                            ApiResult.ApiSuccess(achievementsInfo!!)
                        }
                    }
                }
            }
        }

        // The duration uses elapsedRealtime, so it is measured against the tag's timestamp on the
        // same clock.
        holder.value?.let { it.duration = SystemClock.elapsedRealtime() - it.timestamp }
        AnalyticsReporter.trackEvent(holder.value)

        // Nonzero levels other than 34567 give no toast when the HTTP call succeeded.
        if (holder.value?.level == 34567 || !response.isSuccessful) {
            MainThread.postToMainThread(ResponseToastRunnable(response, holder))
        }

        result
    } catch (t: Throwable) {
        Logger2.error(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
        // The tag is read again from the request instead of from holder, so it is found even when
        // the failure happened before holder was set.
        request?.tag(BillingParcelable::class.java)?.let { parcelable ->
            parcelable.label = t.message
            parcelable.level = -1
            parcelable.duration = SystemClock.elapsedRealtime() - parcelable.timestamp
            AnalyticsReporter.trackEvent(parcelable)
            MainThread.postToMainThread(NoNetToastRunnable(parcelable))
        }
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
