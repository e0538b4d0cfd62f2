/*
 * Runs one blocking GET through ApiClient's service and turns the reply into an
 * ApiResult<GiftCardListData>, recording the outcome on the BillingParcelable tag attached to the
 * OkHttp request. A non-2xx reply becomes a Failure with the HTTP code and the service-error
 * string. A 2xx body is read as a JSON object: one field supplies the code and message, and
 * another is parsed through ResultTypeToken. Afterwards the tag gets its elapsed time, goes to
 * AnalyticsReporter, and may trigger a main-thread toast. Any throwable instead yields Failure(-1)
 * with the no-network string.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import android.os.SystemClock
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.BillingParcelable
import unnamed.DelayConfig2
import unnamed.GiftCardListData
import unnamed.GsonUtils
import unnamed.JsonBodies
import unnamed.Logger2
import unnamed.MainThread
import unnamed.AnalyticsReporter
import unnamed.ResourceUtils
import unnamed.StringResolver
import unnamed.ValueHolder
import okhttp3.ResponseBody
import okhttp3.Request

class ExecuteRequestCoroutine(
    private val flag: Boolean,
    private val encodeParams: Boolean,
    private val params: Map<String, Any>,
) {
    suspend fun execute(): ApiResult<GiftCardListData> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var record: BillingParcelable? = null
        var request: Request? = null
        try {
            val service = ApiClient.getService()
            // When encodeParams is true the map goes through JsonBodies.encode; otherwise it is
            // sent as given.
            val call = service.get(if (encodeParams) JsonBodies.encode(params) else params)
            request = call.request()
            val holder = ValueHolder<BillingParcelable?>()
            // If the request carries no such tag, holder.value stays null and every later write
            // through holder.value?. is skipped.
            holder.value = request?.tag(BillingParcelable::class.java)
            holder.value?.flag = flag
            val result: ApiResult<GiftCardListData>
            // call.execute() blocks the calling thread, so the wrappers run this under withContext
            // on a dispatcher.
            val response: Response<ResponseBody> = call.execute()
            if (!response.isSuccessful) {
                val e = HttpException(response)
                holder.value?.code = e.code()
                holder.value?.label = e.message()
                result = ApiResult.Failure(
                    e.code(),
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            } else {
                holder.value?.code = response.code()
                // These checks let a String or ResponseBody result type bypass JSON parsing.
                val isStringType = String::class.java.isAssignableFrom(GiftCardListData::class.java)
                if (isStringType) {
                    result = ApiResult.Success(response.body()?.string().orEmpty() as GiftCardListData)
                } else if (ResponseBody::class.java.isAssignableFrom(GiftCardListData::class.java)) {
                    result = ApiResult.Success(response.body() as GiftCardListData)
                } else {
                    // use closes the body once parsing finishes or throws.
                    result = (response.body() as ResponseBody?).use { body ->
                        val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        // The code starts at -1, so a body lacking the status field ends as
                        // Failure(-1, "").
                        var code = -1
                        var data: GiftCardListData? = null
                        var message = ""
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                // Only two keys are read; skipValue discards any other field, so
                                // extra fields do not break parsing.
                                StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                    val statusBean: DelayConfig2? =
                                        GsonUtils.getGson().getAdapter(DelayConfig2::class.java)
                                            .read(reader)
                                    // A JSON null for this field leaves the code at -1 and the
                                    // message empty.
                                    statusBean?.let {
                                        code = it.retryCount
                                        message = it.label ?: ""
                                    }
                                }
                                StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> data =
                                    GsonUtils.getGson().getAdapter(ResultTypeToken()).read(reader)
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        holder.value?.level = code
                        // Zero means success. If the data field is absent or null, a fresh
                        // instance is built from the no-arg constructor, and if that throws, the
                        // catch below turns it into Failure(-1).
                        if (code == 0) {
                            data?.let {
                                ApiResult.Success(it)
                            } ?: run {
                                ApiResult.Success(GiftCardListData::class.java.newInstance())
                            }
                        } else {
                            // detail keeps the server message so ShowResultToast can display it.
                            holder.value?.detail = message
                            ApiResult.Failure(code, message)
                        }
                    }
                }
            }
            holder.value?.run {
                // timestamp is read from the tag as already set; duration is elapsed real time
                // since then.
                duration = SystemClock.elapsedRealtime() - timestamp
            }
            AnalyticsReporter.trackEvent(holder.value)
            // A toast is posted for any HTTP failure, or for a body code of 34567. In that second
            // case the response is 2xx, detail holds the message, and that message is shown.
            if (holder.value?.level == 34567 ||
                !response.isSuccessful
            ) {
                MainThread.postToMainThread(ShowResultToast(response, holder))
            }
            return result
        } catch (t: Throwable) {
            Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
            // The tag is fetched again because holder is scoped inside try. If the failure came
            // before request was assigned, there is no record and no toast, only the Failure.
            record = request?.tag(BillingParcelable::class.java)
            record?.let {
                it.label = t.message
                it.level = -1
                it.duration = SystemClock.elapsedRealtime() - it.timestamp
                AnalyticsReporter.trackEvent(it)
                MainThread.postToMainThread(ShowNoNetToast(it))
            }
            return ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
