/*
 * Does the same work as LoadTaskRequestContinuation, except that the encode flag picks the
 * postParams overload. With encode set, the map is first turned into a JSON body by
 * JsonBodies.toJsonBody; otherwise the raw map is passed. The response is read synchronously. Its
 * status, the header level and detail, and the elapsed time are written to the request's
 * BillingParcelable tag, which then goes to AnalyticsReporter.trackEvent.
 * ReportResponseRunnableAlt is posted for HTTP failures or level 34567, and ShowNoNetRunnableAlt
 * is posted when anything throws.
 */
package unnamed

import android.os.SystemClock
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

// Executes the request (converting the params first when encode is set), maps the response
// to an ApiResult and records status and timing on the BillingParcelable tag of the request.
suspend fun LoadTaskWrapperContinuation(flag: Boolean, encode: Boolean, params: Map<String, Any?>): ApiResult<VipInfo> {
    // Keeps only bits 1 to 3 of SelsaVex.SelsaVex; for example, 0x1F becomes 0xE.
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
    // The same holder is passed to ReportResponseRunnableAlt, which reads detail from it later on
    // the main thread.
    val holder = ValueHolder<BillingParcelable?>()
    // This is kept outside try so the catch block can record the failure on the tag, provided the
    // call got as far as building its request.
    var request: Request? = null
    return try {
        val service: ApiService = ApiClient.getService()
        // The two branches call different postParams overloads, chosen by the argument type.
        val call = if (encode) service.postParams(JsonBodies.toJsonBody(params)) else service.postParams(params)

        request = call.request()
        // A missing tag leaves holder.value null, and every later write to it becomes a no-op.
        holder.value = request?.tag(BillingParcelable::class.java)
        holder.value?.flag = flag
        val response: Response<ResponseBody> = call.execute()

        // For example, a 500 response gives ApiError(500, join-room service error text), and the
        // JSON body is never parsed.
        val result: ApiResult<VipInfo> = if (!response.isSuccessful) {
            val error = HttpException(response)
            holder.value?.code = error.code()
            holder.value?.label = error.message()
            ApiResult.ApiError(error.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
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
                // use closes the response body whether parsing completes or throws.
                response.body().use { body ->
                    val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
                    // The default of -1 means that a body without the header key yields
                    // ApiError(-1, "").
                    var level = -1
                    var detail = ""
                    var achievementsInfo: VipInfo? = null

                    // A top-level object is required. Keys that match neither constant are
                    // skipped, and a repeated key overwrites the earlier value.
                    reader.beginObject()
                    while (reader.hasNext()) {
                        when (reader.nextName()) {
                            StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                // A null header keeps the defaults of level -1 and detail "".
                                val header = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                                if (header != null) {
                                    level = header.retryCount
                                    detail = header.label
                                }
                            }
                            StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                achievementsInfo = GsonUtils.getGson().getAdapter(ResultTypeTokenAlt()).read(reader)
                            }
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()

                    holder.value?.level = level
                    // Any nonzero level is returned as an error carrying the server's own level
                    // and label, for example ApiError(7, label).
                    if (level != 0) {
                        holder.value?.detail = detail
                        ApiResult.ApiError(level, detail)
                    } else {
                        if (achievementsInfo == null) {
                            // When level is 0 and no payload was present, a new VipInfo is built
                            // through its no-arg constructor by reflection.
                            ApiResult.ApiSuccess(VipInfo::class.java.newInstance())
                        } else {
                            ApiResult.ApiSuccess(achievementsInfo!!)
                        }
                    }
                }
            }
        }

        // The duration is elapsedRealtime minus the tag's timestamp, so both must use the same
        // clock.
        holder.value?.let { it.duration = SystemClock.elapsedRealtime() - it.timestamp }
        AnalyticsReporter.trackEvent(holder.value)

        // For example, a successful HTTP call with level 34567 triggers the toast, while level 3
        // does not.
        if (holder.value?.level == 34567 || !response.isSuccessful) {
            MainThread.postToMainThread(ReportResponseRunnableAlt(response, holder))
        }

        result
    } catch (t: Throwable) {
        Logger2.error(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
        // If the exception came before call.request(), request is null, and no tracking or toast
        // happens.
        request?.tag(BillingParcelable::class.java)?.let { parcelable ->
            parcelable.label = t.message
            parcelable.level = -1
            parcelable.duration = SystemClock.elapsedRealtime() - parcelable.timestamp
            AnalyticsReporter.trackEvent(parcelable)
            MainThread.postToMainThread(ShowNoNetRunnableAlt(parcelable))
        }
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
