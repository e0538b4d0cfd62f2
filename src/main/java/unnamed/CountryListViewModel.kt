/*
 * Fetches the country list on an IO dispatcher, turns the HTTP reply into an ApiResult, and posts
 * a successful Country to countries. loadCountryList builds the parameters and then takes one of
 * two paths. In signed mode it sends them as a request body. Otherwise it adds common fields and
 * sends them as plain parameters. In both paths the Retrofit call runs synchronously inside
 * withContext, and the reply is read either as a failed HTTP status or by streaming the JSON
 * object for its error and payload fields. The request's BillingParcelable tag collects code,
 * level, message and duration for AnalyticsReporter, and errors become ApiError values with an
 * optional toast, while the outer handler rethrows cancellation.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * Loads the country list off the main thread and publishes successful results to countries. Every
 * member first clears bit 0 of SelsaVex.
 */
class CountryListViewModel :
    BaseViewModel2() {

    /**
     * Only written through postValue after a successful parse, so observers see just Country
     * values, never error states.
     */
    val countries = mg2<Country>()
        get() {
            // The mask 0b1110 keeps bits 1 to 3 and also zeroes every bit above bit 3, not only
            // bit 0.
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0b1110
            return field
        }

    /**
     * Together with extraDelay this gives a fixed 700 ms offset that computeDelay adds to its
     * argument.
     */
    private var baseDelay = 300L
    private var extraDelay = 400L

    /**
     * Sums both delay fields with claimId, logs the total and returns it; for claimId 100 the
     * result is 300 + 400 + 100 = 800.
     */
    fun computeDelay(claimId: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0b1110
        // Plain Long addition with no bounds check, so a negative claimId can shrink or negate the
        // result.
        val combinedDelay = baseDelay + extraDelay + claimId
        logDelay(combinedDelay)
        return combinedDelay
    }

    /**
     * Writes the given delay at info level, with the tag and the format string both resolved
     * through StringResolver.
     */
    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0b1110
        Log.i(
            StringResolver.decode("OiY+bycx="),
            StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
        )
    }

    /**
     * Starts the fetch without blocking the caller; the result reaches countries asynchronously
     * and nothing is returned here.
     */
    fun loadCountryList() {

        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0b1110
        // Launched in viewModelScope, so clearing the ViewModel cancels the fetch and the final
        // postValue.
        viewModelScope.launch {

            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0b1110


            // The parameter map is built before the mode check so that both request paths start
            // from the same values.
            val params = RoomApi.getCountryList()

            // Read once and reused inside the IO block, so both the path taken and the flag stored
            // on the tag reflect this single reading.
            val isSignedMode = Strategycentertadvappinfo.isSignedMode()
            if (!isSignedMode) {
                // Common parameters are added only for the unsigned path; the signed path
                // serializes params without them.
                JsonBodies.addCommonParams(params)
            }

            // coroutineScope plus the surrounding try turns any failure except cancellation into
            // an ApiError, so serverResponse always holds some result.
            val serverResponse = coroutineScope {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0b1110
                try {
                    // call.execute() blocks, so it has to stay on the IO dispatcher and off the
                    // main thread.
                    withContext(CoroutineDispatchers.io()) {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0b1110

                        // Declared outside the inner try so the catch block can still read the
                        // request's tag after execute throws.
                        var request : Request?= null

                        try {

                            if (isSignedMode) {
                                // The signed path converts params into a request body; the
                                // unsigned path at the else branch passes the map directly.
                                val requestBody = JsonBodies.toRequestBody(params)

                                val call = ApiClient.getService().getCountryList(requestBody)

                                // The request is captured before execute so its tag is reachable
                                // both for the success bookkeeping and in the catch.
                                request = call.request()

                                // The BillingParcelable tag carries per-request analytics; every
                                // write to it is null-safe, so requests without the tag still
                                // work.
                                var newRecord = request?.tag(BillingParcelable::class.java)

                                // Records which path was taken, here always true.
                                newRecord?.flag = isSignedMode


                                // Synchronous execution; network errors surface as exceptions and
                                // land in the inner catch.
                                val response: Response<ResponseBody> = call.execute()


                                // Non-2xx responses skip body parsing and yield the generic
                                // network error text, keyed by the HTTP status.
                                val result = if (!response.isSuccessful) {

                                    val httpException = HttpException(response)

                                    // The HTTP code and message are stored on the tag so the
                                    // analytics event distinguishes HTTP failures from parsed
                                    // error codes.
                                    newRecord?.code = httpException.code()
                                    newRecord?.label = httpException.message()

                                    ApiResult.ApiError(
                                        httpException.code(),
                                        ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                    )
                                } else {
                                    val code: Int = response.code()
                                    newRecord?.code = code
                                    // Chooses how the body becomes a Country by checking type
                                    // compatibility: as a raw string, as the raw ResponseBody, or
                                    // by streaming JSON.
                                    if (String::class.java.isAssignableFrom(Country::class.java)) {
                                        ApiResult.ApiSuccess(
                                            (response.body()?.string() ?: "") as Country
                                        )
                                    } else if (ResponseBody::class.java.isAssignableFrom(Country::class.java)) {
                                        ApiResult.ApiSuccess(
                                            (response.body() ?: throw NullPointerException(
                                                "null cannot be cast to non-null type selraren.greater.safely.relationchainsvr.Categorynewadview"
                                            )) as Country
                                        )
                                    } else {
                                        // use closes the response body once parsing ends,
                                        // including when the reader throws on malformed JSON.
                                        response.body().use { pageInfo ->
                                            val gson = GsonUtils.getGson()
                                            // A null body gives a null charStream here, and the
                                            // failure that follows is caught by the inner catch.
                                            val reader = gson.newJsonReader(pageInfo?.charStream())
                                            // Starts at -1 so that a reply with no error object is
                                            // treated as an error: -1 is not 0, giving
                                            // ApiError(-1, "").
                                            var errorCode = -1
                                            var errorMsg = ""
                                            var t: Country? = null
                                            // The top level must be a JSON object; any other shape
                                            // throws and becomes the no-network ApiError.
                                            reader.beginObject()
                                            while (reader.hasNext()) {
                                                when (reader.nextName()) {
                                                    // One recognised field is read as an ErrorBody that
                                                    // supplies the code and message checked after the
                                                    // loop.
                                                    StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                                        val errorBody =
                                                            GsonUtils.getGson().getAdapter(ErrorBody::class.java)
                                                                .read(reader)
                                                        if (errorBody != null) {
                                                            // The code comes from the error object's retryCount
                                                            // field and the message from its error field.
                                                            errorCode = errorBody.retryCount
                                                            errorMsg = errorBody.error
                                                        }
                                                    }

                                                    // The other recognised field is deserialized as the
                                                    // Country payload through a TypeToken adapter.
                                                    StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                                        val type =
                                                            object : TypeToken<Country>() {}
                                                        t =
                                                            GsonUtils.getGson().getAdapter(type).read(reader)
                                                    }

                                                    else -> {
                                                        // Unrecognised fields are skipped whole so the
                                                        // reader stays aligned on the next name.
                                                        reader.skipValue()
                                                    }
                                                }
                                            }
                                            reader.endObject()
                                            // Every parsed reply records its error code as the
                                            // tag's level, and the toast check below relies on it.
                                            newRecord?.level = errorCode
                                            // Only an explicit code of 0 counts as success; any
                                            // other value, including the default -1, returns the
                                            // server message as an ApiError.
                                            if (errorCode != 0) {
                                                newRecord?.detail = errorMsg
                                                ApiResult.ApiError(errorCode, errorMsg)
                                            } else {
                                                // A success code without a payload still succeeds,
                                                // with a Country built by its no-argument
                                                // constructor.
                                                if (t == null) {
                                                    // Reflection needs a no-argument constructor; if it
                                                    // cannot create the instance, the exception falls to
                                                    // the inner catch.
                                                    ApiResult.ApiSuccess(Country::class.java.newInstance())
                                                } else {
                                                    ApiResult.ApiSuccess(t as Country)
                                                }
                                            }
                                        }
                                    }
                                }

                                // When timestamp is null the subtraction uses 0, so duration
                                // becomes the whole elapsed realtime instead of the request time.
                                newRecord?.duration = SystemClock.elapsedRealtime() - (newRecord?.timestamp ?: 0L)
                                // Sent for each completed response on this path, successful or
                                // not, before the toast decision.
                                AnalyticsReporter.trackEvent(newRecord)
                                // the server's message is shown for this level, the generic one on HTTP failure
                                if (newRecord?.level == 34567 || !response.isSuccessful) {
                                    // The toast is posted to the main thread because this code
                                    // runs on the IO dispatcher.
                                    MainThread.postToMainThread {
                                        ToastHelper.show(
                                            Strategycentertadvappinfo.getInstance(),
                                            if (response.isSuccessful) newRecord?.detail
                                            else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                        )
                                    }
                                }
                                // The result is the value of the withContext block; the tag
                                // updates and toast above are side effects only.
                                result
                            } else {
                                // The unsigned path sends the params map with common parameters
                                // added; from here on it mirrors the signed branch step for step.
                                val call = ApiClient.getService().getCountryList(params)

                                request = call.request()

                                // Same tag lookup as the signed path, so analytics records look
                                // alike apart from flag, which is false here.
                                var newRecord = request?.tag(BillingParcelable::class.java)

                                newRecord?.flag = isSignedMode

                                val response: Response<ResponseBody> = call.execute()

                                // Same HTTP status split as the signed branch; keep both branches
                                // in step when changing either one.
                                val result = if (!response.isSuccessful) {
                                    val httpException = HttpException(response)

                                    newRecord?.code = httpException.code()
                                    newRecord?.label = httpException.message()

                                    ApiResult.ApiError(
                                        httpException.code(),
                                        ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                    )
                                } else {
                                    val code: Int = response.code()
                                    newRecord?.code = code
                                    if (String::class.java.isAssignableFrom(Country::class.java)) {
                                        ApiResult.ApiSuccess(
                                            (response.body()?.string() ?: "") as Country
                                        )
                                    } else if (ResponseBody::class.java.isAssignableFrom(Country::class.java)) {
                                        ApiResult.ApiSuccess(
                                            (response.body() ?: throw NullPointerException(
                                                "null cannot be cast to non-null type selraren.greater.safely.relationchainsvr.Categorynewadview"
                                            )) as Country
                                        )
                                    } else {
                                        // Identical streaming parse, with the same -1 default and
                                        // the same rule that only a code of 0 succeeds.
                                        response.body().use { pageInfo ->
                                            val gson = GsonUtils.getGson()
                                            val reader = gson.newJsonReader(pageInfo?.charStream())
                                            var errorCode = -1
                                            var errorMsg = ""
                                            var t: Country? = null
                                            reader.beginObject()
                                            while (reader.hasNext()) {
                                                when (reader.nextName()) {
                                                    StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                                        val errorBody =
                                                            GsonUtils.getGson().getAdapter(ErrorBody::class.java)
                                                                .read(reader)
                                                        if (errorBody != null) {
                                                            errorCode = errorBody.retryCount
                                                            errorMsg = errorBody.error
                                                        }
                                                    }

                                                    StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                                        val type =
                                                            object : TypeToken<Country>() {}
                                                        t =
                                                            GsonUtils.getGson().getAdapter(type).read(reader)
                                                    }

                                                    else -> {
                                                        reader.skipValue()
                                                    }
                                                }
                                            }
                                            reader.endObject()
                                            // Level holds the parsed code here too and drives the
                                            // 34567 toast check below.
                                            newRecord?.level = errorCode
                                            if (errorCode != 0) {
                                                newRecord?.detail = errorMsg
                                                ApiResult.ApiError(errorCode, errorMsg)
                                            } else {
                                                if (t == null) {
                                                    ApiResult.ApiSuccess(Country::class.java.newInstance())
                                                } else {
                                                    ApiResult.ApiSuccess(t as Country)
                                                }
                                            }
                                        }
                                    }
                                }

                                // Same duration rule: a null timestamp makes the duration equal
                                // the full elapsed realtime.
                                newRecord?.duration = SystemClock.elapsedRealtime() - (newRecord?.timestamp ?: 0L)
                                AnalyticsReporter.trackEvent(newRecord)
                                // the server's message is shown for this level, the generic one on HTTP failure
                                if (newRecord?.level == 34567 || !response.isSuccessful) {
                                    MainThread.postToMainThread {
                                        ToastHelper.show(
                                            Strategycentertadvappinfo.getInstance(),
                                            if (response.isSuccessful) newRecord?.detail
                                            else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                        )
                                    }
                                }
                                // Returned as the withContext result, exactly as in the signed
                                // branch.
                                result
                            }

                        } catch (e: Throwable) {
                            // Catches anything from building, executing or parsing the call,
                            // including JSON shape errors and failed reflection.
                            Logger2.info(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)


                            // The tag is present only if request was assigned before the failure;
                            // an exception earlier than that skips analytics and the toast.
                            val newRecord = request?.tag(BillingParcelable::class.java)
                            if (newRecord!=null){
                                newRecord.label = e.message
                                // Level -1 marks the failure as an exception in the analytics
                                // event, apart from HTTP and parsed server errors.
                                newRecord.level = -1
                                // Unlike the success path this reads timestamp directly, since
                                // newRecord is already known to be non-null.
                                newRecord.duration = SystemClock.elapsedRealtime() - newRecord.timestamp
                                AnalyticsReporter.trackEvent(newRecord)

                                MainThread.postToMainThread {
                                    ToastHelper.show(
                                        Strategycentertadvappinfo.getInstance(),
                                        ResourceUtils.getString(R.string.iguana_no_net)
                                    )
                                }
                            }
                            // Returned whether or not a tag existed, so callers always get the
                            // no-network error on exceptions.
                            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
                        }

                    }
                } catch (e: Throwable) {
                    // Cancellation is rethrown so the coroutine can stop; all other throwables
                    // become the same no-network ApiError.
                    if (e is CancellationException) throw e
                    Logger2.info(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                    // The same message and -1 code as the inner catch, so callers cannot tell
                    // which level caught the error.
                    ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
                }
            }

            // Only the success handler is given, so the error results built above post nothing to
            // countries, and a null value is skipped.
            serverResponse?.observe(ifSuccess = { handShake2 ->

                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0b1110

                handShake2.value?.let { changeAppResult ->
                    countries.postValue(changeAppResult)
                }

            })

        }

    }
}
