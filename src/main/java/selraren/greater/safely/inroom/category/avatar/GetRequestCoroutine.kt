/*
 * Runs one network request built from a parameter map and passes the decoded payload to a success
 * callback, or runs an optional failure callback. getRequestCoroutine picks the path: outerRequest
 * through syncFamilyRequest, or fallbackCall through requestFamilySync. Both paths run on the IO
 * dispatcher. syncFamilyRequest executes the Retrofit call synchronously and times and reports it
 * through the BillingParcelable tag attached to the request. parseResponse turns the HTTP response
 * into an ApiResult. Any exception other than cancellation becomes ApiResult.Error(-1) with the
 * no-network message, and toasts are posted to the main thread.
 */
package selraren.greater.safely.inroom.category.avatar

import android.os.SystemClock

import selraren.greater.safely.Strategycentertadvappinfo

import retrofit2.HttpException
import retrofit2.Response

import sak.ipa.rty.R

import unnamed.AnalyticsReporter
import unnamed.ApiClient
import unnamed.ApiResult
import unnamed.BillingParcelable
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import unnamed.CoroutineDispatchers
import unnamed.CoroutineScopes
import unnamed.DelayConfig2
import unnamed.GsonUtils
import unnamed.JsonBodies
import unnamed.Logger2
import unnamed.MainThread
import unnamed.ProfileInfo
import unnamed.ResourceUtils
import unnamed.StringResolver
import unnamed.ValueHolder
import okhttp3.Request
import okhttp3.ResponseBody

/**
 * The payload is cast to T unchecked, so a wrong T shows up as a ClassCastException only where the
 * caller uses the value.
 */
suspend fun <T> getRequestCoroutine(params: Map<String, Any>, framework:Boolean, successAction:(T)->Unit, failureAction:(()->Unit)?) {
    val request = CoroutineScopes.runScoped{
        // Framework calls and logged-out users go through outerRequest, so only a logged-in,
        // non-framework call takes fallbackCall.
        if(framework || !Strategycentertadvappinfo.isLoggedIn()) {
            if(!framework){
                // Base params are added only for non-framework calls, because framework params are
                // wrapped later in syncFamilyRequest.
                JsonBodies.addBaseParams(params)
            }
            // framework is passed as both the framework flag and the trace flag, so tracing is on
            // exactly for framework calls.
            outerRequest(framework,framework,params)
        } else {
            fallbackCall(params)
        }
    }

    when {
        JsonBodies.isSuccess(request) -> {
            // The cast assumes JsonBodies.isSuccess is true only for ApiResult.Success.
            successAction((request as ApiResult.Success<*>).data as T)
        }
        else -> {
            // When failureAction is null, a failure ends here with no effect.
            failureAction?.invoke()
        }
    }
}

private suspend fun fallbackCall(params: Map<String, Any>) =
        try {
            withContext(CoroutineDispatchers.io()){
                requestFamilySync(true,params=params)
            }
        } catch (throwable: Throwable) {
            // Cancellation is rethrown so the coroutine still cancels instead of turning into an
            // Error result.
            if (throwable is CancellationException) throw throwable
            Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),throwable)
            ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }


private suspend fun outerRequest(framework:Boolean, isTrace:Boolean, params: Map<String, Any>): ApiResult<*> {
    return try {
        withContext(CoroutineDispatchers.io())
        {
            // syncFamilyRequest blocks on call.execute(), which is why it runs inside withContext
            // on the IO dispatcher.
            syncFamilyRequest(params, framework, isTrace)
        }
    } catch (throwable: Throwable) {
        if (throwable is CancellationException) throw throwable
        Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),throwable)
        ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}

private suspend fun syncFamilyRequest(params: Map<String, Any>, framework:Boolean, isTrace:Boolean): ApiResult<*> {
    // The holder lets parseResponse and ShowRequestResultRunnable read and write the same
    // reporter.
    val sync = ValueHolder<BillingParcelable?>()
    // request is declared outside try so the catch block can still reach its tag.
    var request: Request? = null
    return try {
        // Framework params are wrapped; other params are sent as they are.
        val call = ApiClient.service().syncFamily(if(framework) JsonBodies.wrapParams(params) else params)
        request = call.request()
        // The tag may be absent, so every later reporter write is null-safe.
        sync.value = request?.tag(BillingParcelable::class.java)
        sync.value?.flag = isTrace
        val response = call.execute()
        val result = parseResponse(response, sync)
        with(sync.value) {
            // The duration is the elapsed time since the reporter's timestamp; for example, a
            // timestamp of 1000 read at 1350 gives 350 ms.
            this?.duration = SystemClock.elapsedRealtime() - (sync.value?.timestamp ?: 0L)
        }
        AnalyticsReporter.trackEvent(sync.value)

        // A toast is shown on an HTTP failure, or when parseResponse stored a body retry count of
        // 34567 as the level.
        if(sync.value?.level == 34567 || !response.isSuccessful) {
            val showNoNetToastRunnable =
                    ShowRequestResultRunnable(
                            response,
                            sync
                    )
            MainThread.postToMainThread(showNoNetToastRunnable)
        }
        result
    } catch (throwable: Throwable) {
        Logger2.i(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),throwable)
        val reporter = request?.tag(BillingParcelable::class.java)
        reporter?.let {
            // A failed call is reported with the exception message, level -1 and the elapsed
            // duration.
            reporter.label = throwable.message
            reporter.level = -1
            reporter.duration = SystemClock.elapsedRealtime() - reporter.timestamp
            AnalyticsReporter.trackEvent(reporter)
            MainThread.postToMainThread(ShowNoNetToastRunnable(it))
        }
        ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}

private fun parseResponse(response: Response<ResponseBody>,
                          sync: ValueHolder<BillingParcelable?>
): ApiResult<*> {
    // A non-2xx response records the HTTP code and message on the reporter and returns that code
    // with the service-error string.
    return if (!response.isSuccessful) {
        val exception = HttpException(response)
        sync.value?.code = exception.code()
        sync.value?.label = exception.message()
        ApiResult.Error(
            exception.code(),
            ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
        )
    } else {
        sync.value?.code = response.code()
        // The type of ProfileInfo picks the decoding: raw string, raw body, or streamed JSON.
        if (String::class.java.isAssignableFrom(ProfileInfo::class.java))
            ApiResult.Success((response.body()?.string()
                    ?: "") as ProfileInfo)
        else if (ResponseBody::class.java.isAssignableFrom(ProfileInfo::class.java)) {
            ApiResult.Success(response.body() as ProfileInfo)
        } else {
            // use closes the body after streaming.
            response.body().use {
                val reader = GsonUtils.getGson().newJsonReader(it?.charStream())
                // retryCount starts at -1, so a body without the status field becomes Error(-1,
                // "").
                var retryCount = -1
                var serviceErrMsg = ""
                var data: ProfileInfo? = null
                // The body must be a JSON object; any other shape throws, and syncFamilyRequest
                // catches it.
                reader.beginObject()
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                            val rootJson = GsonUtils.getGson().getAdapter(DelayConfig2::class.java)
                                .read(reader)

                            rootJson?.run {
                                retryCount = this.retryCount
                                serviceErrMsg = this.label
                            }
                        }
                        StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                            data = GsonUtils.getGson().getAdapter(ResultTypeToken())
                                .read(reader)
                        }
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                sync.value?.level = retryCount
                // A nonzero retry count is an error carrying the server message; 0 is a success.
                if (retryCount != 0) {
                    sync.value?.detail = serviceErrMsg
                    ApiResult.Error(retryCount, serviceErrMsg)
                } else if (data == null) {
                    // A success without a data field still yields a ProfileInfo, built with its
                    // no-argument constructor.
                    ApiResult.Success(ProfileInfo::class.java.newInstance())
                } else {
                    ApiResult.Success(data)
                }
            }
        }
    }
}
