/*
 * Loads one page of cards from the network and exposes them as a flow of item lists. loadData
 * builds parameters from pageSize and runs fetchCards. Whether the body is encoded and the tag
 * flag is set depends on signed mode. It then hands the ApiResult to JsonBodies.handleResult,
 * which writes either the returned items or an empty list into itemsState. fetchCards runs the
 * call synchronously and converts the response into an ApiResult. It also records code, message
 * and elapsed time on the request's BillingParcelable tag, reports that tag to AnalyticsReporter,
 * and posts a toast on the main thread for HTTP failures, a level of 34567, or thrown errors.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import selsavex.SelsaVex

class CardDescriptionViewModel(pageSize: Int) : BaseViewModel2() {
    val pageSize: Int = pageSize
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }

    /**
     * Created with an empty list; items exposes it through the lifecycle asFlow extension, so
     * collectors see each list loadData writes.
     */
    private val itemsState = mg2<List<ItemBatch.Item>>(emptyList())
    val items: Flow<List<ItemBatch.Item>> = itemsState.asFlow()
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }

    /**
     * Within this class these two values are read only by computeDelay and are never reassigned.
     */
    private var cacheTtl: Long = 300
    private var retryDelay: Long = 400

    /**
     * Adds retryDelay and cacheTtl to extra and logs the total. With the defaults, extra = 100
     * gives 400 + 300 + 100 = 800.
     */
    fun computeDelay(extra: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return (retryDelay + cacheTtl + extra).also { logDelay(it) }
    }

    /**
     * Called by computeDelay with its sum; writes the value into a formatted info log line.
     */
    fun logDelay(p: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", p))
    }

    fun loadData() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // The second argument is always 0, so repeated loadData calls build the same request
            // rather than moving to another page.
            val params = RequestFactory.buildParams(pageSize, 0)
            // Signed mode sends an encoded body and sets the tag flag; otherwise the plain map is
            // sent after prepareBody has been given it.
            val apiResult = if (Strategycentertadvappinfo.isSignedMode()) {
                fetchCards(true, true, params)
            } else {
                JsonBodies.prepareBody(params)
                fetchCards(false, false, params)
            }
            JsonBodies.handleResult(apiResult, { success ->
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val list = success.data.items
                // A success with a null items list clears the state instead of keeping the
                // previous list; the error branch below does the same.
                itemsState.m(if (list == null) emptyList() else list)
            }, {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                itemsState.m(emptyList())
            })
        }
    }

    private suspend fun fetchCards(sig: Boolean, obfuscate: Boolean, params: Map<String, Any>): ApiResult<ItemBatch> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        try {
            // The blocking execute runs on the IO dispatcher, and the inner catch turns any
            // failure there into ApiError(-1) with the no-network message.
            return withContext(CoroutineDispatchers.IO) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Declared outside the try so the catch block can still reach the request's tag
                // when a later step throws.
                var req: Request? = null
                var tel: BillingParcelable? = null
                try {
                    val payload = params
                    val bodyToSend = if (obfuscate) JsonBodies.encodeParams(payload) else payload
                    val call = ApiClient.getService().fetchCards(bodyToSend)
                    req = call.request()
                    // When the request carries no BillingParcelable tag, tel is null and every
                    // telemetry write below is skipped through the safe calls.
                    tel = req?.tag(BillingParcelable::class.java)
                    tel?.flag = sig
                    val resp = call.execute()
                    val apiResult: ApiResult<ItemBatch> = if (!resp.isSuccessful) {
                        val err = HttpException(resp)
                        tel?.code = err.code()
                        tel?.label = err.message()
                        ApiResult.ApiError(err.code(), ResourceUtils.getString(sak.ipa.rty.R.string.iguana_join_room_service_net_error))
                    } else {
                        tel?.code = resp.code()
                        // The branch depends only on ItemBatch's class: String or ResponseBody
                        // types are passed through unparsed, and any other type is streamed as a
                        // JSON envelope.
                        if (String::class.java.isAssignableFrom(ItemBatch::class.java)) {
                            val json = resp.body()?.string() ?: ""
                            ApiResult.ApiSuccess(json as ItemBatch)
                        } else if (ResponseBody::class.java.isAssignableFrom(ItemBatch::class.java)) {
                            ApiResult.ApiSuccess(resp.body() as ItemBatch)
                        } else {
                            // use closes the body once parsing ends; one field is read as
                            // DelayConfig2, another as ItemBatch, and unknown fields are skipped.
                            resp.body().use { rb ->
                                val reader = GsonUtils.getGson().newJsonReader(rb?.charStream())
                                reader.beginObject()
                                // Stays -1 if the status field is absent or reads as null, which
                                // yields ApiError(-1, "").
                                var code = -1
                                var msg = ""
                                var data: ItemBatch? = null
                                while (reader.hasNext()) {
                                    when (reader.nextName()) {
                                        StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                            val cache = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                                            if (cache != null) {
                                                code = cache.retryCount
                                                msg = cache.label
                                            }
                                        }
                                        StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> data = GsonUtils.getGson().getAdapter(object : TypeToken<ItemBatch>() {}).read(reader)
                                        else -> reader.skipValue()
                                    }
                                }
                                reader.endObject()
                                tel?.level = code
                                // For example, code 0 with no data field gives ApiSuccess of a new
                                // ItemBatch made by newInstance, while code 5 with message m gives
                                // ApiError(5, m).
                                if (code != 0) {
                                    tel?.detail = msg
                                    ApiResult.ApiError(code, msg)
                                } else {
                                    val result: ItemBatch = if (data == null) ItemBatch::class.java.newInstance() else data
                                    ApiResult.ApiSuccess(result)
                                }
                            }
                        }
                    }
                    // If the tag has no timestamp, the elvis fallback of 0 makes the duration the
                    // whole elapsedRealtime value.
                    tel?.duration = SystemClock.elapsedRealtime() - (tel?.timestamp ?: 0L)
                    AnalyticsReporter.trackEvent(tel)
                    // A level of 34567 is non-zero, so detail was set from the server message
                    // above and becomes the toast text.
                    if (tel?.level == 34567 || !resp.isSuccessful) {
                        MainThread.postToMainThread {
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                            ToastHelper.show(
                                Strategycentertadvappinfo.getContext(),
                                if (resp.isSuccessful) tel?.detail else ResourceUtils.getString(sak.ipa.rty.R.string.iguana_join_room_service_net_error)
                            )
                        }
                    }
                    apiResult
                } catch (e: Throwable) {
                    Logger2.info(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                    // If the failure happened before call.request() returned, req is null, so no
                    // telemetry or toast is sent, but ApiError(-1) is still returned.
                    val t = req?.tag(BillingParcelable::class.java)
                    if (t != null) {
                        t.label = e.message
                        t.level = -1
                        t.duration = SystemClock.elapsedRealtime() - t.timestamp
                        AnalyticsReporter.trackEvent(t)
                        MainThread.postToMainThread {
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                            ToastHelper.show(Strategycentertadvappinfo.getContext(), ResourceUtils.getString(sak.ipa.rty.R.string.iguana_no_net))
                        }
                    }
                    ApiResult.ApiError(-1, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_no_net))
                }
            }
        } catch (outer: Throwable) {
            // Cancellation is rethrown so that coroutine cancellation is not reported as a network
            // error.
            if (outer is CancellationException) throw outer
            Logger2.info(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), outer)
            return ApiResult.ApiError(-1, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_no_net))
        }
    }
}
