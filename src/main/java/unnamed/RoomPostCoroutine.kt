/*
 * Sends room requests synchronously and turns each reply into an ApiResult, in two parallel forms:
 * a reified generic function that runs on the IO dispatcher and tags a RequestRecord, and the
 * RoomPostCoroutine class that parses the data as Any, tags a BillingParcelable and runs on the
 * caller's thread. Both read the request's tag before executing, fill it with HTTP code, envelope
 * code, message and duration, and pass it to AnalyticsReporter. A reply is an object whose error
 * entry holds a code and message and whose data entry holds the payload; code 0 means success.
 * Toasts are posted to the main thread for HTTP failures, envelope status 34567 and thrown errors.
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import selraren.greater.safely.MainApplication
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sak.ipa.rty.R

/**
 * Throws only to propagate cancellation: every other error becomes ApiResult.Failure. T is reified so its class can be checked
 * and Gson can read it at runtime.
 */
private suspend inline fun <reified T> roomPostCoroutine(
    isApiKey: Boolean = true,
    params: Map<String, Any?>
): ApiResult<T> {
    // The outer try only catches what escapes withContext; the inner try already turns ordinary
    // errors into failures.
    return try {
        // call.execute blocks, so the whole exchange runs on the IO pool instead of the caller's
        // thread.
        withContext(Dispatchers.IO) {
            // Boxes the tag record so the toast Runnable posted at the end can read it after this
            // block returns.
            val record = Ref.ObjectRef<RequestRecord>()
            // Kept outside the inner try so the catch can still look up the tag; it stays null if
            // building the call threw.
            var request: Request? = null
            try {
                val call = ApiClient.service.sendRequest(ParamEncoder.encode(params))
                request = call.request()
                // The tag can be absent, so every later write uses ?. and is skipped rather than
                // failing.
                record.element = request?.tag(RequestRecord::class.java)
                record.element?.flag = isApiKey
                val response = call.execute()
                // For a non-2xx reply the server text is dropped: e.g. HTTP 502 gives Failure(502,
                // join-room network error string), while the record keeps 502 and the HTTP
                // message.
                val apiResult: ApiResult<T> = if (!response.isSuccessful) {
                    val err = HttpException(response)
                    record.element?.code = err.code()
                    record.element?.errorMessage = err.message()
                    ApiResult.Failure(err.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                } else {
                    // code holds the HTTP code; status is set later from the envelope, and only on
                    // the JSON path.
                    record.element?.code = response.code()
                    // A String result gets the raw body text, or "" with no body, with no envelope
                    // check.
                    if (String::class.java.isAssignableFrom(T::class.java)) {
                        ApiResult.Success((response.body()?.string() ?: "") as T)
                    } else if (ResponseBody::class.java.isAssignableFrom(T::class.java)) {
                        // The body is handed over unread and not closed here, so the caller owns
                        // closing it.
                        ApiResult.Success(response.body() as T)
                    } else {
                        // The body is closed after parsing; a missing body fails inside the reader and ends in the catch below
                        response.body().use { body ->
                            val jsonReader = GsonHolder.gson.newJsonReader(body?.charStream())
                            // A top-level value that is not an object throws here and ends as a
                            // no-net failure.
                            jsonReader.beginObject()
                            // Starts at -1 so a reply without the error entry counts as a failure
                            // with an empty message.
                            var code = -1
                            var errorMessage = ""
                            var result: T? = null
                            while (jsonReader.hasNext()) {
                                when (jsonReader.nextName()) {
                                    // The error entry is read as ErrorBody; a JSON null there
                                    // leaves code -1 and the empty message.
                                    iguanaStr("AQQYXgYeEkstBw0SFR5d=") -> {
                                        GsonHolder.gson.getAdapter(ErrorBody::class.java).read(jsonReader)?.also { errorBody ->
                                            code = errorBody.code
                                            errorMessage = errorBody.error
                                        }
                                    }
                                    iguanaStr("AQQYXgYeEkstEBgHAA===") -> {
                                        // The anonymous TypeToken captures the full reified T, so
                                        // generic payloads such as lists keep their element type.
                                        result = GsonHolder.gson.getAdapter(object : TypeToken<T>() {}).read(jsonReader)
                                    }
                                    else -> {
                                        // Unknown keys are skipped, so extra entries and any key
                                        // order are accepted.
                                        jsonReader.skipValue()
                                    }
                                }
                            }
                            jsonReader.endObject()
                            record.element?.status = code
                            // Example: error code 0 with data {...} gives Success; code 7 with "x"
                            // gives Failure(7, "x") and stores "x" for the toast.
                            if (code != 0) {
                                record.element?.resultMessage = errorMessage
                                ApiResult.Failure(code, errorMessage)
                            } else {
                                // A missing or null data entry is replaced by T's no-arg
                                // constructor; a T without one throws and ends in the catch.
                                ApiResult.Success(result ?: T::class.java.newInstance())
                            }
                        }
                    }
                }
                // Elapsed time from the record's own timestamp; skipped when there is no record.
                record.element?.duration =
                    SystemClock.elapsedRealtime() - (record.element?.timestamp ?: 0L)
                AnalyticsReporter.trackEvent(record.element)
                // The String and ResponseBody paths never set status, so for them only an HTTP
                // failure shows a toast.
                if ((record.element?.status == 34567 || !response.isSuccessful)) {
                    // Toasts must run on the main thread, and this code is on an IO thread.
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
                // Looked up again from the request, since the failure may have come before the box
                // was filled.
                val record = request?.tag(RequestRecord::class.java)
                // Without a tag nothing is tracked and no toast is shown, but the failure is still
                // returned.
                if (record != null) {
                    record.errorMessage = e.message
                    // -1 marks a local failure (network, parse or construction), apart from any
                    // server code.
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
        // Cancellation must propagate so the coroutine really stops; every other error becomes a
        // failure.
        if (e is CancellationException) throw e
        Logger.e(iguanaStr("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)

        ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
    }
}

/*
 * Posts a room request and maps the reply to an ApiResult
 */
class RoomPostCoroutine(
    private val flag: Boolean,
    private val params: Map<String, Any?>,
) {

    /**
     * Lets Gson read the data entry as an untyped value: maps, lists, strings, numbers, booleans
     * or null.
     */
    class ObjectTypeToken : TypeToken<Any>()

    /*
     * Shows the server error, or a network error when the request was not successful
     */
    class PostSuccessRunnable(
        private val response: Response<*>,
        private val holder: ValueHolder<BillingParcelable?>,
    ) : Runnable {

        /**
         * Posted only for an HTTP failure or envelope level 34567; in the latter case detail holds
         * the server message.
         */
        override fun run() {
            ToastHelper.show(
                MainApplication.getInstance(),

                if (response.isSuccessful) {
                    holder.value?.detail
                } else {
                    ResourceUtils.getString(
                        R.string.iguana_join_room_service_net_error
                    )
                },
            )
        }
    }

    /*
     * Shows the no-network message
     */
    class NoNetRunnable(
        tag: BillingParcelable?,
    ) : Runnable {

        /**
         * Ignores its tag and shows the fixed no-network string.
         */
        override fun run() {
            ToastHelper.show(
                MainApplication.getInstance(),

                ResourceUtils.getString(
                    R.string.iguana_no_net
                ),
            )
        }
    }

    /**
     * No dispatcher switch happens here, so execute blocks whichever thread calls run; callers
     * must choose a background one.
     */
    suspend fun run(): ApiResult<Any> {
        // Declared before the try so the catch can reach the request's tag.
        var request: Request? = null

        try {
            val call = ApiClient.service()
                .roomPost(JsonBodies.fromMap(params))

            request = call.request()

            // Holds the tag so PostSuccessRunnable can read its detail later on the main thread.
            val holder = ValueHolder<BillingParcelable?>()
            val requestTag = request?.tag(BillingParcelable::class.java)
            holder.value = requestTag
            // flag is set before execute, so the tag already carries it while the request is sent.
            requestTag?.flag = flag

            val response = call.execute()

            val result: ApiResult<Any> = if (!response.isSuccessful) {
                val exception = HttpException(response)

                // code gets the HTTP status, label the HTTP message, and the caller sees only the
                // fixed network-error string.
                holder.value?.code = exception.code()
                holder.value?.label = exception.message()

                ApiResult.ApiError(
                    exception.code(),

                    ResourceUtils.getString(
                        R.string.iguana_join_room_service_net_error
                    ),
                )
            } else {
                // code keeps the HTTP status; level below receives the envelope code.
                holder.value?.code = response.code()

                // The result type is Any, so the reply is always parsed as JSON below
                if (String::class.java.isAssignableFrom(Any::class.java)) {
                    ApiResult.ApiSuccess<Any>(response.body()?.string() ?: "")
                } else if (ResponseBody::class.java.isAssignableFrom(Any::class.java)) {
                    ApiResult.ApiSuccess(response.body() as Any)
                } else {
                    response.body().use { body ->
                        val reader =
                            GsonUtils.getGson()
                                .newJsonReader(
                                    body?.charStream()
                                )

                        // A non-object reply throws here and is returned as a no-network error.
                        reader.beginObject()

                        // Stays -1 when no error entry arrives, which makes the reply an ApiError
                        // with an empty detail.
                        var errorCode = -1
                        var errorDetail = ""
                        var responseBody: Any? = null

                        while (reader.hasNext()) {
                            val name = reader.nextName()

                            when (name) {
                                iguanaStr("AQQYXgYeEkstBw0SFR5d=") -> {
                                    val errorBody =
                                        GsonUtils.getGson()
                                            .getAdapter(
                                                ErrorBody::class.java
                                            )
                                            .read(reader)

                                    if (errorBody != null) {
                                        errorCode = errorBody.retryCount
                                        errorDetail = errorBody.error
                                    }
                                }

                                // The data entry is read through the nested ObjectTypeToken,
                                // giving Gson's untyped representation.
                                iguanaStr("AQQYXgYeEkstEBgHAA===") -> {
                                    responseBody =
                                        GsonUtils.getGson()
                                            .getAdapter(
                                                ObjectTypeToken()
                                            )
                                            .read(reader)
                                }

                                else -> reader.skipValue()
                            }
                        }

                        reader.endObject()

                        val info = holder.value
                        // level parallels status in the generic function and is what the 34567
                        // check tests.
                        info?.level = errorCode

                        if (errorCode != 0) {
                            info?.detail = errorDetail

                            ApiResult.ApiError(
                                errorCode,
                                errorDetail,
                            )
                        } else {
                            // A missing or null data entry becomes a plain Any(), so a success
                            // never carries null.
                            if (responseBody == null) {
                                ApiResult.ApiSuccess<Any>(Any())
                            } else {
                                ApiResult.ApiSuccess(responseBody)
                            }
                        }
                    }
                }
            }

            // Elapsed time from the tag's own timestamp, skipped when there is no tag.
            holder.value?.let { tag ->
                tag.duration =
                    SystemClock.elapsedRealtime() - tag.timestamp
            }

            // Called even when no tag was attached, in which case null is passed.
            AnalyticsReporter.trackEvent(holder.value)

            // Example: HTTP 200 with envelope code 34567 returns ApiError(34567, message) and also
            // toasts that message.
            if (
                holder.value?.level == 34567 ||
                !response.isSuccessful
            ) {
                MainThread.postToMainThread(
                    PostSuccessRunnable(
                        response,
                        holder,
                    )
                )
            }

            return result
        } catch (e: Throwable) {
            // Any failure in building, executing or parsing lands here and is logged before the
            // tag is updated.
            Logger2.warn(
                iguanaStr("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="),
                e,
            )

            if (request != null) {
                val tag =
                    request.tag(BillingParcelable::class.java)

                tag?.let {
                    it.label = e.message
                    // -1 marks a local failure, matching the code in the returned ApiError.
                    it.level = -1

                    it.duration =
                        SystemClock.elapsedRealtime() - it.timestamp

                    AnalyticsReporter.trackEvent(it)

                    // Only requests that carried a tag produce a toast; the error is returned
                    // either way.
                    MainThread.postToMainThread(
                        NoNetRunnable(it)
                    )
                }
            }

            // Every thrown error, network or parsing, is reported to the caller as -1 with the
            // no-network message.
            return ApiResult.ApiError(
                -1,

                ResourceUtils.getString(
                    R.string.iguana_no_net
                ),
            )
        }
    }
}
