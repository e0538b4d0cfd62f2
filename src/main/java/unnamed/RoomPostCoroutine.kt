package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sak.ipa.rty.R

/**
 * Never throws: every error becomes ApiResult.Failure. T is reified so its class can be checked
 * and Gson can read it at runtime.
 */
private suspend inline fun <reified T> roomPostCoroutine(
    isApiKey: Boolean = true,
    params: Map<String, Any?>
): ApiResult<T> {
    return try {
        // call.execute() blocks, so the whole exchange runs on the IO dispatcher.
        withContext(Dispatchers.IO) {
            // The holder is captured by the toast Runnable, which reads the record after this
            // block returns.
            val record = Ref.ObjectRef<RequestRecord>()
            var request: Request? = null
            try {
                val call = ApiClient.service.sendRequest(ParamEncoder.encode(params))
                request = call.request()
                // The record comes from the request tag and may be null, so every update to it is
                // null-safe.
                record.element = request?.tag(RequestRecord::class.java)
                record.element?.flag = isApiKey
                val response = call.execute()
                // On a non-2xx reply the body is not parsed. The HTTP code is recorded and a
                // generic network message is returned.
                val apiResult: ApiResult<T> = if (!response.isSuccessful) {
                    val err = HttpException(response)
                    record.element?.code = err.code()
                    record.element?.errorMessage = err.message()
                    ApiResult.Failure(err.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                } else {
                    record.element?.code = response.code()
                    if (String::class.java.isAssignableFrom(T::class.java)) {
                        // An absent body yields an empty string.
                        ApiResult.Success((response.body()?.string() ?: "") as T)
                    } else if (ResponseBody::class.java.isAssignableFrom(T::class.java)) {
                        // The body is handed over unclosed, so the caller must close it.
                        ApiResult.Success(response.body() as T)
                    } else {
                        // The body is closed after parsing; a missing body fails inside the reader and ends in the catch below
                        response.body().use { body ->
                            val jsonReader = GsonHolder.gson.newJsonReader(body?.charStream())
                            jsonReader.beginObject()
                            // Stays -1 unless the error object sets it, so a reply with no error
                            // object counts as a failure.
                            var code = -1
                            var errorMessage = ""
                            var result: T? = null
                            while (jsonReader.hasNext()) {
                                when (jsonReader.nextName()) {
                                    iguanaStr("AQQYXgYeEkstBw0SFR5d=") -> {
                                        GsonHolder.gson.getAdapter(ErrorBody::class.java).read(jsonReader)?.also { errorBody ->
                                            code = errorBody.code
                                            errorMessage = errorBody.error
                                        }
                                    }
                                    iguanaStr("AQQYXgYeEkstEBgHAA===") -> {
                                        result = GsonHolder.gson.getAdapter(object : TypeToken<T>() {}).read(jsonReader)
                                    }
                                    else -> {
                                        // Unknown fields are skipped so the reader stays aligned
                                        // for the next name.
                                        jsonReader.skipValue()
                                    }
                                }
                            }
                            jsonReader.endObject()
                            record.element?.status = code
                            // Any non-zero code is a failure. With code 0 and no result, T's
                            // no-arg constructor is used; if T has none, the exception ends in the
                            // catch.
                            if (code != 0) {
                                record.element?.resultMessage = errorMessage
                                ApiResult.Failure(code, errorMessage)
                            } else {
                                ApiResult.Success(result ?: T::class.java.newInstance())
                            }
                        }
                    }
                }
                // Falls back to elapsedRealtime() itself when there is no record.
                record.element?.duration =
                    SystemClock.elapsedRealtime() - (record.element?.timestamp ?: 0L)
                AnalyticsReporter.trackEvent(record.element)
                // For status 34567 the toast shows the server's message; on an HTTP failure it
                // shows the generic network message.
                if ((record.element?.status == 34567 || !response.isSuccessful)) {
                    // Toasts must be shown on the main thread, not on IO.
                    MainThread.postToMainThread(object : Runnable {
                        override fun run() {
                            ToastUtil.show(
                                Strategycentertadvappinfo.getInstance(),
                                if (response.isSuccessful) record.element?.resultMessage else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                            )
                        }
                    })
                }
                apiResult
            } catch (e: Throwable) {
                Logger.e(iguanaStr("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                // Read from the tag again because the failure may come before the record was
                // taken.
                val record = request?.tag(RequestRecord::class.java)
                // No record means no analytics event and no toast, but the Failure is still
                // returned.
                if (record != null) {
                    record.errorMessage = e.message
                    record.status = -1
                    record.duration = SystemClock.elapsedRealtime() - record.timestamp
                    AnalyticsReporter.trackEvent(record)
                    MainThread.postToMainThread(object : Runnable {
                        override fun run() {
                            ToastUtil.show(
                                Strategycentertadvappinfo.getInstance(),
                                ResourceUtils.getString(R.string.iguana_no_net)
                            )
                        }
                    })
                }

                ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    } catch (e: Throwable) {
        Logger.e(iguanaStr("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)

        ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}
