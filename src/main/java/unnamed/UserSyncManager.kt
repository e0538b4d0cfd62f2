/*
 * Runs two user sync requests on the IO dispatcher from the view model's scope and passes each
 * result to JsonBodies.onSuccess, whose block forwards chosen fields to the caller's callback.
 * Each public sync picks a request builder by Strategycentertadvappinfo.useWrappedParams(). All
 * builders funnel into request(), which turns exceptions into an error result, and then into
 * fetch(), which runs the Retrofit call synchronously and maps the HTTP status or the body's error
 * and data entries to an ApiResult. Along the way fetch() fills the request's BillingParcelable
 * tag, and finish() or the catch block reports it and may post a toast on the main thread.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

class UserSyncManager : BaseViewModel2() {

    /**
     * Read only by accumulateDelay, where both delays are added to the caller's base.
     */
    private var shortDelay = 300L
    private var longDelay = 400L

    /**
     * Subclassing TypeToken fixes IdentityData as the type argument, which fetch passes to Gson's
     * getAdapter to read the body's data entry; the Alt class serves identityRequestAlt.
     */
    class IdentityResultType : TypeToken<IdentityData>()
    class IdentityResultTypeAlt : TypeToken<IdentityData>()
    /**
     * Same role for UserProfile.HonorInfo, used by hiddenRequest and hiddenRequestAlt.
     */
    class HiddenSettingsResultType : TypeToken<UserProfile.HonorInfo>()
    class HiddenSettingsResultTypeAlt : TypeToken<UserProfile.HonorInfo>()

    /**
     * Launches the block on Dispatchers.IO in viewModelScope, so it runs off the main thread and
     * is cancelled with the view model.
     */
    private fun launchSync(block: suspend CoroutineScope.() -> Unit) {
        /**
         * Keeps only bits 1 to 3 of the shared SelsaVex value; most methods and lambdas here
         * repeat this step on entry.
         */
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        viewModelScope.launch(Dispatchers.IO, block = block)
    }

    fun accumulateDelay(base: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // For example, base = 100 gives 100 + 300 + 400 = 800.
        val total = base + shortDelay + longDelay
        logDelay(total)
        return total
    }

    fun logDelay(l: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", l))
    }

    /**
     * cb is invoked only inside the block given to JsonBodies.onSuccess, receiving data.changed
     * and data.updated in that order.
     */
    fun syncUserIdentity(cb: Function2<Boolean, Boolean, Unit>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        launchSync {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
            val map = RequestParams.getUserIdentity()
            // With wrapped params, identityRequest wraps the map via JsonBodies.wrap; otherwise
            // JsonBodies.prepare(map) runs first and identityRequestAlt gets wrap = false, so the
            // map is posted as it stands.
            val apiResult = if (Strategycentertadvappinfo.useWrappedParams()) {
                identityRequest(true, map)
            } else {
                JsonBodies.prepare(map)
                identityRequestAlt(false, false, map)
            }
            JsonBodies.onSuccess(apiResult) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                val data = it.data
                val changed = data.changed
                val updated = data.updated
                cb.invoke(changed, updated)
            }
        }
    }

    /**
     * Same flow as syncUserIdentity for UserProfile.HonorInfo; cb receives honorLevel then
     * honorRank.
     */
    fun syncUserInfoHiddenSettings(cb: Function2<Int, Int, Unit>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        launchSync {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
            val map = RequestParams.getUserInfoHiddenSettings()
            val apiResult = if (Strategycentertadvappinfo.useWrappedParams()) {
                hiddenRequest(true, map)
            } else {
                JsonBodies.prepare(map)
                hiddenRequestAlt(false, false, map)
            }
            JsonBodies.onSuccess(apiResult) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                val data = it.data
                cb.invoke(data.honorLevel, data.honorRank)
            }
        }
    }

    /**
     * npeMessage is the text fetch throws when a ResponseBody-typed result has no body; flag ends
     * up in the request's metrics tag.
     */
    private suspend fun identityRequest(
        flag: Boolean,
        map: Map<String, Any>
    ): ApiResult<IdentityData> = request(
        makeCall = { ApiClient.service().post(JsonBodies.wrap(map)) },
        flag = flag,
        token = IdentityResultType(),
        type = IdentityData::class.java,
        npeMessage = "null cannot be cast to non-null type selraren.greater.safely.relationchainsvr.U16doublylinkedlist"
    )

    /**
     * wrap chooses between posting JsonBodies.wrap(map) and the raw map; syncUserIdentity always
     * passes false here.
     */
    private suspend fun identityRequestAlt(
        flag: Boolean,
        wrap: Boolean,
        map: Map<String, Any>
    ): ApiResult<IdentityData> = request(
        makeCall = { val service = ApiClient.service(); service.post(if (wrap) JsonBodies.wrap(map) else map) },
        flag = flag,
        token = IdentityResultTypeAlt(),
        type = IdentityData::class.java,
        npeMessage = "null cannot be cast to non-null type selraren.greater.safely.relationchainsvr.U16doublylinkedlist"
    )

    private suspend fun hiddenRequest(
        flag: Boolean,
        map: Map<String, Any>
    ): ApiResult<UserProfile.HonorInfo> = request(
        makeCall = { ApiClient.service().post(JsonBodies.wrap(map)) },
        flag = flag,
        token = HiddenSettingsResultType(),
        type = UserProfile.HonorInfo::class.java,
        npeMessage = "null cannot be cast to non-null type selraren.greater.safely.relationchainsvr.Groupbuyingbubbleviewmodel.HiddenSettingsDTO"
    )

    private suspend fun hiddenRequestAlt(
        flag: Boolean,
        wrap: Boolean,
        map: Map<String, Any>
    ): ApiResult<UserProfile.HonorInfo> = request(
        makeCall = { val service = ApiClient.service(); service.post(if (wrap) JsonBodies.wrap(map) else map) },
        flag = flag,
        token = HiddenSettingsResultTypeAlt(),
        type = UserProfile.HonorInfo::class.java,
        npeMessage = "null cannot be cast to non-null type selraren.greater.safely.relationchainsvr.Groupbuyingbubbleviewmodel.HiddenSettingsDTO"
    )

    /**
     * Moves fetch onto Dispatchers.IO and converts any other throwable into ApiError(-1) with the
     * no-network string, so callers always get a result.
     */
    private suspend fun <T : Any> request(
        makeCall: () -> Call<ResponseBody>,
        flag: Boolean,
        token: TypeToken<T>,
        type: Class<T>,
        npeMessage: String
    ): ApiResult<T> {
        return coroutineScope {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
            val result: ApiResult<T> = try {
                withContext(Dispatchers.IO) {
                    fetch(makeCall, flag, token, type, npeMessage)
                }
            } catch (e: Throwable) {
                // Rethrown so that cancelling the coroutine stops it instead of producing an error
                // result.
                if (e is CancellationException) throw e
                Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
            result
        }
    }

    /**
     * Blocking: executes the call on the current thread, so it must stay inside request's IO
     * context.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T : Any> fetch(
        makeCall: () -> Call<ResponseBody>,
        flag: Boolean,
        token: TypeToken<T>,
        type: Class<T>,
        npeMessage: String
    ): ApiResult<T> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // Declared outside try so the catch block can still reach the metrics tag when execute or
        // parsing throws.
        var request: Request? = null
        return try {
            val call = makeCall()
            request = call.request()
            // Every metrics write below is skipped when the request carries no BillingParcelable
            // tag.
            val metrics = request?.tag(BillingParcelable::class.java)
            metrics?.flag = flag
            val response = call.execute()
            val result: ApiResult<T>
            // A non-2xx status records the HttpException code and message and returns the
            // join-room service error string with that code.
            if (!response.isSuccessful) {
                val err = HttpException(response)
                metrics?.code = err.code()
                metrics?.label = err.message()
                result = ApiResult.ApiError(err.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
            } else {
                metrics?.code = response.code()
                var errMsg = ""
                // A String result is the raw body text; a null body becomes an empty string.
                if (String::class.java.isAssignableFrom(type)) {
                    val body = response.body()
                    val text: String? = body?.string()
                    result = ApiResult.ApiSuccess((text ?: "") as T)
                } else if (ResponseBody::class.java.isAssignableFrom(type)) {
                    // A null body throws here; the catch below turns it into ApiError(-1).
                    val body = response.body() ?: throw NullPointerException(npeMessage)
                    result = ApiResult.ApiSuccess(body as T)
                } else {
                    // The body is an object holding an error entry and a data entry.
                    result = response.body().use { body ->
                        val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
                        reader.beginObject()
                        // Starts at -1, so a body without the error entry fails: no error key
                        // leaves errCode -1, and -1 != 0 gives ApiError(-1, "").
                        var errCode = -1
                        var data: T? = null
                        while (reader.hasNext()) {
                            val key = reader.nextName()
                            when (key) {
                                StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                    val adapter = GsonUtils.getGson().getAdapter(DelayConfig2::class.java)
                                    val item = adapter.read(reader)
                                    // A JSON null error entry leaves errCode at -1 and errMsg
                                    // empty.
                                    if (item != null) {
                                        errCode = item.retryCount
                                        errMsg = item.label
                                    }
                                }
                                StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                    data = GsonUtils.getGson().getAdapter(token).read(reader)
                                }
                                else -> {
                                    // Unknown keys are skipped so extra fields do not
                                    // desynchronise the reader.
                                    reader.skipValue()
                                }
                            }
                        }
                        reader.endObject()
                        metrics?.level = errCode
                        // Only code 0 succeeds; for example retryCount 5 with label "x" yields
                        // ApiError(5, "x") and stores "x" as the metrics detail.
                        val parsed: ApiResult<T> = if (errCode != 0) {
                            metrics?.detail = errMsg
                            ApiResult.ApiError(errCode, errMsg)
                        } else {
                            val v = data
                            // Code 0 without data yields a fresh instance from the no-arg
                            // constructor; if newInstance throws, the catch below returns
                            // ApiError(-1).
                            if (v == null) ApiResult.ApiSuccess(type.newInstance())
                            else ApiResult.ApiSuccess(v)
                        }
                        parsed
                    }
                }
            }
            finish(result, response, metrics)
        } catch (e: Throwable) {
            Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            // The tag is fetched again from request because metrics is scoped inside try; if
            // makeCall itself threw, request is null and nothing is reported.
            request?.tag(BillingParcelable::class.java)?.let {
                it.label = e.message
                it.level = -1
                // Elapsed time since the tag's timestamp, measured on the same elapsedRealtime
                // clock.
                it.duration = SystemClock.elapsedRealtime() - it.timestamp
                AnalyticsReporter.trackEvent(it)
                MainThread.postToMainThread {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                    ToastHelper.show(
                        Strategycentertadvappinfo.instance,
                        ResourceUtils.getString(R.string.iguana_no_net)
                    )
                }
            }
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    private fun <T : Any> finish(
        apiResult: ApiResult<T>,
        response: Response<ResponseBody>,
        metrics: BillingParcelable?
    ): ApiResult<T> {
        metrics?.let {
            // Duration is filled before reporting; trackEvent is still called when metrics is
            // null.
            it.duration = SystemClock.elapsedRealtime() - it.timestamp
        }
        AnalyticsReporter.trackEvent(metrics)
        // A failed HTTP call or the server's 34567 code is shown to the user.
        if (metrics?.level == 34567 || !response.isSuccessful) {
            MainThread.postToMainThread {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                ToastHelper.show(
                    Strategycentertadvappinfo.instance,
                    if (response.isSuccessful) metrics?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            }
        }
        // The result passes through unchanged; finish only reports and notifies.
        return apiResult
    }
}
