/*
 * Executes a blocking POST through ApiService and turns the reply into an ApiResult, while filling
 * in the BillingParcelable report tagged on the request. invoke builds and executes the call, maps
 * HTTP errors itself and hands 2xx bodies to parseBody. Along the way it sets the report's code,
 * label, level, detail and duration, then sends the report to AnalyticsReporter. Failures post a
 * toast task to the main thread.
 */
package unnamed

import android.os.SystemClock
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * Posts the family IM count request, records the outcome on the request's report
 * and shows a toast when the request fails.
 */
class FamilyImNumRequest(
    private val flag: Boolean,
    private val encrypt: Boolean,
    private val params: Map<String, Any?>
) {

    suspend operator fun invoke(): ApiResult<Ssidinfo> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Declared outside try so the catch block can still reach the request's tag.
        var request: Request? = null
        return try {
            val holder = ValueHolder<BillingParcelable?>()
            val apiService: ApiService = ApiClient.getService()
            val call =
                apiService.post(
                    if (encrypt)
                        JsonBodies.toJsonBody(params)
                    else
                        params
                )
            request = call.request()
            // With no BillingParcelable tag on the request, every holder.value?. write below is
            // skipped.
            holder.value = request?.tag(BillingParcelable::class.java)
            holder.value?.flag = flag
            // This call blocks the calling thread until the reply arrives or it throws.
            val response = call.execute()
            val apiResult =
                if (!response.isSuccessful) {
                    val e = HttpException(response)
                    holder.value?.code = e.code()
                    holder.value?.label = e.message()
                    ApiResult.ApiError(e.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                } else {
                    holder.value?.code = response.code()
                    parseBody(response.body(), holder)
                }
            holder.value?.run {
                duration = SystemClock.elapsedRealtime() - timestamp
            }
            AnalyticsReporter.trackEvent(holder.value)
            // Example: a 2xx reply whose status retryCount is 34567 sets level to 34567 and detail
            // to its error text, and NetResultToastTask then shows that text; any non-2xx reply
            // shows the network-error string instead.
            if (holder.value?.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(NetResultToastTask(response, holder))
            }
            apiResult
        } catch (e: Throwable) {
            // Any throw while building, executing or parsing ends here: the report gets level -1,
            // is tracked, and a no-network toast is posted.
            Logger2.logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            request?.tag(BillingParcelable::class.java)?.run {
                label = e.message
                level = -1
                duration = SystemClock.elapsedRealtime() - timestamp
                AnalyticsReporter.trackEvent(this)
                MainThread.postToMainThread(NoNetToastTask(this))
            }
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Reads a JSON object field by field, taking retryCount and error from one field and the
     * payload from another. A retryCount of 0 yields ApiSuccess, with a new Ssidinfo if the
     * payload field is absent. Any other value yields an ApiError carrying the error text,
     * including -1 when the status field never appears.
     */
    private fun parseBody(
        reponseBody: ResponseBody?,
        holder: ValueHolder<BillingParcelable?>
    ): ApiResult<Ssidinfo> {
        // String or raw body results are returned without reading the JSON envelope
        if (String::class.java.isAssignableFrom(Ssidinfo::class.java)) {
            return ApiResult.ApiSuccess(reponseBody?.string().orEmpty() as Ssidinfo)
        } else if (ResponseBody::class.java.isAssignableFrom(Ssidinfo::class.java)) {
            return ApiResult.ApiSuccess(reponseBody as Ssidinfo)
        }
        var errLabel = ""
        var delayRetry = -1
        var result: Ssidinfo? = null
        return reponseBody.use { body ->
            val reader =
                GsonUtils.getGson().newJsonReader(body?.charStream())
            reader.run {
                beginObject()
                while (hasNext()) {
                    val name = nextName()
                    if (name == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=")) {
                        val statusEntity =
                            GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(this)
                        statusEntity?.run {
                            delayRetry = retryCount
                            errLabel = error
                        }
                    } else if (name == StringDecoder.decode("AQQYXgYeEkstEBgHAA===")) {
                        result = GsonUtils.getGson().getAdapter(SsidInfoListTypeToken()).read(this)
                    } else {
                        skipValue()
                    }
                }
                endObject()
            }
            holder.value?.level = delayRetry
            if (delayRetry != 0) {
                holder.value?.detail = errLabel
                ApiResult.ApiError(delayRetry, errLabel)
            } else {
                ApiResult.ApiSuccess(result ?: Ssidinfo::class.java.newInstance() as Ssidinfo)
            }
        }
    }

}
