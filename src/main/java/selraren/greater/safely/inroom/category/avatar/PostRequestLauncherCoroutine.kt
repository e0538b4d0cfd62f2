/*
 * Sends a POST request built from a parameter map, turns the reply into an ApiResult, and then
 * calls onSuccess with the parsed data or onFailure. Depending on needSign and a global flag, the
 * work goes either to syncGuardianCoroutine or to an inline blocking call run on the IO dispatcher
 * inside runScoped. The inline path reads a BillingParcelable monitor from the request tag, fills
 * in its code, level, message and duration as the call goes on, reports it to AnalyticsReporter,
 * and posts UI tasks to the main thread. Network and parse failures both become code -1 with the
 * no-net string.
 */
package selraren.greater.safely.inroom.category.avatar

import android.os.SystemClock
import com.google.gson.stream.JsonReader
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import retrofit2.HttpException
import sak.ipa.rty.R
import unnamed.AnalyticsReporter
import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.BillingParcelable
import unnamed.CoroutineDispatchers
import unnamed.DelayConfig2
import unnamed.GuardianResponse as GameStateInfo
import unnamed.GsonUtils
import unnamed.JsonBodies
import unnamed.Logger2
import unnamed.MainThread
import unnamed.ResourceUtils
import unnamed.StringResolver
import unnamed.ValueHolder
import unnamed.CoroutineScopes.runScoped
import okhttp3.Request
import okhttp3.ResponseBody

suspend fun launchPostRequest(
    params: Map<String?, Any?>,
    needSign: Boolean,
    onSuccess: (Any?) -> Unit,
    onFailure: (() -> Unit)?
) {
    // Unsigned requests go through syncGuardianCoroutine while the flag is enabled, bypassing
    // the inline request below.
    val result: ApiResult<GameStateInfo?> = if (!needSign && Strategycentertadvappinfo.isEnabled()) {
        runScoped { syncGuardianCoroutine(true, params as Map<String, Any?>) }
    } else {
        if (!needSign) {
            // Only unsigned params pass through signParams; signed params are instead turned into
            // the body by encodeParams below.
            JsonBodies.signParams(params)
        }

        runScoped {
            try {
                withContext(CoroutineDispatchers.io()) {
                    // The holder lets the success branches fill in the same monitor that is read
                    // after them; if the request carries no BillingParcelable tag it stays empty
                    // and every later monitor update does nothing.
                    val monitor = ValueHolder<BillingParcelable>()
                    // Declared outside the try body so the catch block can get the tagged monitor
                    // back if execute or parsing throws.
                    var alt: Request? = null
                    try {
                        val body = if (needSign) JsonBodies.encodeParams(params) else params
                        val call = ApiClient.getInstance().postRequest(body)
                        alt = call.request()
                        monitor.value = alt?.tag(BillingParcelable::class.java)
                        monitor.value?.flag = needSign

                        // This is a blocking execute, which is why the block runs on the IO
                        // dispatcher.
                        val response = call.execute()

                        val ret: ApiResult<GameStateInfo?> = if (!response.isSuccessful) {
                            // For a non-2xx reply, the HTTP code and message go into the monitor,
                            // while the caller gets the generic join-room network error string.
                            val err = HttpException(response)
                            monitor.value?.code = err.code()
                            monitor.value?.detail = err.message()
                            ApiResult.ApiError(
                                err.code(),
                                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                            )
                        } else {
                            monitor.value?.code = response.code()

                            when {
                                // The parse path depends on the target type: String and ResponseBody
                                // targets take the raw body, anything else is read as a JSON
                                // envelope.
                                String::class.java.isAssignableFrom(GameStateInfo::class.java) -> {
                                    ApiResult.ApiSuccess(
                                        (response.body()?.string() ?: "") as GameStateInfo
                                    )
                                }

                                ResponseBody::class.java.isAssignableFrom(GameStateInfo::class.java) -> {
                                    ApiResult.ApiSuccess(response.body() as GameStateInfo)
                                }

                                else -> {
                                    // use closes the body once the envelope is read, even if a
                                    // read throws.
                                    response.body().use {
                                        var result: GameStateInfo? = null
                                        // Starts at -1, so an envelope with no status field counts
                                        // as an error; for example a body of {} leaves code at -1
                                        // and yields ApiError(-1) with an empty message.
                                        var code = -1
                                        var errorMsg = ""
                                        val reader: JsonReader = GsonUtils.getGson().newJsonReader(it?.charStream())
                                        reader.beginObject()
                                        while (reader.hasNext()) {
                                            when (reader.nextName()) {
                                                // This field is read as DelayConfig2; its retryCount
                                                // is taken as the status code and its error as the
                                                // message.
                                                StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                                    val dto = GsonUtils.getGson()
                                                        .getAdapter(DelayConfig2::class.java)
                                                        .read(reader)
                                                    if (dto != null) {
                                                        code = dto.retryCount
                                                        errorMsg = dto.error
                                                    }
                                                }

                                                // This field is the payload, read with the adapter
                                                // from SyncGuardianAltTypeToken; any other field is
                                                // skipped, so extra keys don't break parsing.
                                                StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                                    result = GsonUtils.getGson()
                                                        .getAdapter(SyncGuardianAltTypeToken())
                                                        .read(reader)
                                                }

                                                else -> reader.skipValue()
                                            }
                                        }
                                        reader.endObject()
                                        monitor.value?.level = code
                                        // Only code 0 counts as success; any other code, including
                                        // the -1 default, returns ApiError with the server
                                        // message.
                                        if (code != 0) {
                                            monitor.value?.serverMessage = errorMsg
                                            ApiResult.ApiError(code, errorMsg)
                                        } else {
                                            if (result == null) {
                                                // A success envelope without a payload still yields
                                                // a non-null, default-constructed instance through
                                                // reflection, so onSuccess gets an object.
                                                result = GameStateInfo::class.java!!.newInstance()
                                            }
                                            ApiResult.ApiSuccess(result)
                                        }
                                    }
                                }
                            }
                        }

                        monitor.value?.let {
                            // The duration runs from the timestamp already on the monitor to now,
                            // in elapsed-realtime milliseconds.
                            it.duration = SystemClock.elapsedRealtime() - it.timestamp
                        }
                        AnalyticsReporter.trackEvent(monitor.value)

                        // Level 34567 and HTTP failures are shown to the user
                        if (monitor.value?.level == 34567 || !response.isSuccessful) {
                            // The task gets the response and the holder, and is posted because
                            // this code runs on the IO dispatcher.
                            MainThread.postToMainThread(ShowAltSyncResultTask(response, monitor))
                        }
                        return@withContext ret
                    } catch (t: Throwable) {
                        // Failures from building, executing or parsing end here. If a monitor was
                        // tagged, it is marked with level -1, timed, reported, and
                        // ShowAltNoNetTask is posted before the code -1 no-net error is returned.
                        Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY="), t)
                        // The tag is read again from alt because the holder is out of scope here;
                        // if the failure came before alt was set, nothing is reported.
                        val monitor = alt?.tag(BillingParcelable::class.java)
                        if (monitor != null) {
                            monitor.detail = t.message
                            monitor.level = -1
                            monitor.duration = SystemClock.elapsedRealtime() - monitor.timestamp
                            AnalyticsReporter.trackEvent(monitor)
                            MainThread.postToMainThread(ShowAltNoNetTask(monitor))
                        }
                        return@withContext ApiResult.ApiError(
                            -1,
                            ResourceUtils.getString(R.string.iguana_no_net)
                        )
                    }
                }
            } catch (t: Throwable) {
                // Cancellation is rethrown so the coroutine still stops; any other failure from
                // the dispatcher switch becomes the same -1 no-net error.
                if (t is CancellationException) throw t
                Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY="), t)
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    }

    // Exactly one outcome follows: onSuccess gets the ApiSuccess data, which may be null, or
    // onFailure runs if given; the error code and message are not passed on.
    if (JsonBodies.isSuccess(result)) {
        onSuccess((result as ApiResult.ApiSuccess<*>).data)
    } else {
        onFailure?.invoke()
    }
}
