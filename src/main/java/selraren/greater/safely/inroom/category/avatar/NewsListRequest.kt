/*
 * Fetches an AvatarSyncResult and passes it to a success or error callback. requestNewsList
 * chooses how the params are encoded. syncAvatarsWrapper moves the blocking work onto the IO
 * dispatcher, and wrapSyncAvatars runs the call synchronously and parses a JSON object holding an
 * error entry and a payload entry. The request's BillingParcelable tag is the per-call report: it
 * is filled in and sent to AnalyticsReporter, and toasts are posted to the main thread for HTTP
 * failures and status 34567.
 */
package selraren.greater.safely.inroom.category.avatar

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import unnamed.AnalyticsReporter
import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.AvatarSyncResult
import unnamed.BillingParcelable
import unnamed.ErrorBody
import unnamed.GsonUtils
import unnamed.JsonBodies
import unnamed.Logger2
import unnamed.MainThread
import unnamed.ResourceUtils
import unnamed.StringDecoder
import unnamed.ToastHelper

/**
 * Both callbacks run in the caller's coroutine context, because withContext has already returned
 * by then. If onError is null, failures are dropped without notice.
 */
internal suspend fun requestNewsList(params: Map<String, Any?>, isJsonBody: Boolean, onOk: (AvatarSyncResult) -> Unit, onError: (() -> Unit)?) {
    // On the alternate path, non-JSON params are still sent as a JSON body, without prepareParams,
    // through the avatars sync (SyncAvatarsWrapperCoroutine).
    val result = if (!isJsonBody && Strategycentertadvappinfo.useAlternateRequest()) {
        coroutineScope { syncAvatarsWrapper(true, params) }
    } else {

        // Only the default path for non-JSON params calls prepareParams, and its return value is
        // discarded.
        if (!isJsonBody) JsonBodies.prepareParams(params)
        coroutineScope { syncAvatarsWrapper(isJsonBody, isJsonBody, params) }
    }
    // The cast assumes that any result accepted by JsonBodies.isOk is a Success. Any other result
    // goes to onError.
    if (JsonBodies.isOk(result)) onOk((result as ApiResult.Success<AvatarSyncResult>).data)
    else onError?.invoke()
}

// Runs the request on the IO dispatcher; any failure becomes a "no network" error.
private suspend fun syncAvatarsWrapper(flag: Boolean, toJsonBody: Boolean, params: Map<String, Any?>): ApiResult<AvatarSyncResult> {
    return try {
        withContext(Dispatchers.IO) { wrapSyncAvatars(flag, toJsonBody, params) }
    } catch (ex: Throwable) {
        // Cancellation is rethrown so the caller's scope still cancels. Every other throwable is
        // logged and mapped to code -1.
        if (ex is CancellationException) throw ex
        Logger2.logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), ex)
        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}

// Executes the call synchronously, parses the body and reports the outcome through the request's tag.
private fun wrapSyncAvatars(flag: Boolean, toJsonBody: Boolean, params: Map<String, Any?>): ApiResult<AvatarSyncResult> {
    var request: Request? = null
    return try {
        // toJsonBody decides the body form: the map is either wrapped by JsonBodies.toJsonBody or
        // passed unchanged. flag is recorded on the report separately, so the two values can
        // differ.
        val call = ApiClient.getService().request(if (toJsonBody) JsonBodies.toJsonBody(params) else params)
        request = call.request()
        val report = request?.tag(BillingParcelable::class.java)
        report?.flag = flag
        val resp = call.execute()
        val result: ApiResult<AvatarSyncResult> = when {
            resp.isSuccessful -> {
                report?.code = resp.code()

                if (String::class.java.isAssignableFrom(AvatarSyncResult::class.java)) {
                    ApiResult.Success((resp.body()?.string() ?: "") as AvatarSyncResult)
                } else if (ResponseBody::class.java.isAssignableFrom(AvatarSyncResult::class.java)) {
                    ApiResult.Success(resp.body() as AvatarSyncResult)
                } else {
                    resp.body().use { body ->
                        val reader = GsonUtils.gson.newJsonReader(body?.charStream())
                        reader.beginObject()

                        // Starting at -1 means a missing error entry is reported as ApiError(-1,
                        // "") even when a payload was read.
                        var status = -1
                        var payload: AvatarSyncResult? = null
                        var errorMessage = ""

                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                // retryCount is taken as the status code. Unknown keys are skipped
                                // to keep the reader positioned.
                                StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> GsonUtils.gson.getAdapter(ErrorBody::class.java).read(reader)?.let {
                                    status = it.retryCount
                                    errorMessage = it.error
                                }
                                StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> payload = GsonUtils.gson.getAdapter(object : TypeToken<AvatarSyncResult>() {}).read(reader)
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()

                        report?.level = status

                        when {
                            status != 0 -> {
                                report?.detail = errorMessage
                                ApiResult.ApiError(status, errorMessage)
                            }

                            // Status 0 without a payload gives an empty result built by
                            // reflection, which needs a no-argument constructor. If that throws,
                            // the catch below handles it.
                            payload == null -> ApiResult.Success(AvatarSyncResult::class.java.newInstance())

                            else -> ApiResult.Success(payload)
                        }
                    }
                }
            }

            else -> {
                val httpException = HttpException(resp)
                report?.code = httpException.code()
                report?.label = httpException.message()
                ApiResult.ApiError(
                    httpException.code(),
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            }
        }

        report?.duration = SystemClock.elapsedRealtime() - (report?.timestamp ?: 0L)
        AnalyticsReporter.trackEvent(report)

        // Example: a 200 response with status 34567 toasts the parsed message, and a 500 toasts
        // the generic network error. A parsed status such as 5 returns without a toast.
        if (report?.level == 34567 || !resp.isSuccessful)
            MainThread.postToMainThread {
                ToastHelper.show(
                    Strategycentertadvappinfo.getInstance(),
                    if (resp.isSuccessful) report?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
            }

        result
    } catch (ex: Throwable) {
        Logger2.logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), ex)
        // If the request was never built, no tag exists and the failure is neither tracked nor
        // toasted, but the -1 error is still returned.
        request?.tag(BillingParcelable::class.java)?.apply {
            label = ex.message
            level = -1
            duration = SystemClock.elapsedRealtime() - timestamp
            AnalyticsReporter.trackEvent(this)
            MainThread.postToMainThread { ToastHelper.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net)) }
        }

        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
