/*
 * Loads the category list and publishes it through categoryList. loadCategoryList builds the
 * request parameters. It picks encrypted or signed parameters depending on login state. It then
 * calls requestCategories, which moves the blocking work to an IO dispatcher and turns unexpected
 * exceptions into an ApiError. requestCategoriesInternal runs the call synchronously and reads the
 * JSON envelope field by field. It records code, level and duration on the request's
 * BillingParcelable tag for AnalyticsReporter, and may post a toast on the main thread. On any
 * failure categoryList is given an empty list.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex

class CategoryViewModel : BaseViewModel2() {

    private var baseDelay = 300L
    private var extraDelay = 400L

    /**
     * Adds both delay fields to the caller's value, logs the sum and returns it. With the defaults
     * 300 and 400, an extra of 100 gives 800.
     */
    fun accumulateDelay(extra: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val total = extraDelay + baseDelay + extra
        logDelay(total)
        return total
    }

    fun logDelay(l: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", l))
    }

    /**
     * Given the parsed categories on success and an empty list on failure, so it is set to some
     * list after every load that is not cancelled.
     */
    val categoryList = mg2<List<CategoryResponse.Category>>()
        get() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            return field
        }

    fun loadCategoryList() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val map = ApiParams.buildParams(StringResolver.decode("MgIfRwYeTn4AEQ0HGD5HDV4GSwY3GAcEDEEbCS1HAQA=="))
            // Added before signing or encryption, so this entry is covered by the signed or
            // encrypted parameters.
            map[StringResolver.decode("AwgP=")] = 0
            // Logged-in requests encrypt the map inside requestCategoriesInternal and mark the tag
            // with flag true. Logged-out requests have the map signed here first, are sent
            // unencrypted and use flag false.
            val ie = if (Strategycentertadvappinfo.isLoggedIn()) {
                SignedApiClient.instance
                requestCategories(true, true, map)
            } else {
                JsonBodies.signParams(map)
                SignedApiClient.instance
                requestCategories(false, false, map)
            }
            // A success whose value or categories are null still publishes an empty list instead
            // of leaving the old value in place.
            JsonBodies.onFailure(
                JsonBodies.onSuccess(ie) { success ->
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                val fl = success.value
                val list = fl?.categories ?: arrayListOf()
                categoryList.m(list)
            }) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                categoryList.m(arrayListOf())
            }
        }
    }

    private suspend fun requestCategories(
        flag: Boolean,
        encrypt: Boolean,
        map: Map<String, Any>
    ): ApiResult<CategoryResponse> {
        // The blocking call runs on the IO dispatcher, so the coroutine started from
        // viewModelScope, which runs on the main dispatcher, is never blocked by network or
        // parsing.
        return supervisorScope {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            try {
                withContext(CoroutineDispatchers.io()) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    requestCategoriesInternal(flag, encrypt, map)
                }
            } catch (e: Throwable) {
                // Cancellation is rethrown so a cleared ViewModel stops the coroutine instead of
                // reporting a no-network error.
                if (e is CancellationException) throw e
                Logger2.info(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                // Every other throwable becomes code -1 with the no-network text, the same result
                // the internal catch returns.
                ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    }

    private fun requestCategoriesInternal(
        flag: Boolean,
        encrypt: Boolean,
        map: Map<String, Any>
    ): ApiResult<CategoryResponse> {
        // Declared outside the try so the catch block can still reach the request's tag when
        // execute or parsing throws.
        var request: Request? = null

        try {
            val apiService = ApiClient.getApiService()
            val call =
                apiService.get(if (encrypt) JsonBodies.encryptParams(map) else map)

            request = call.request();
            val billingData =
                request?.tag(BillingParcelable::class.java);
            billingData?.flag = flag;
            // execute blocks the calling thread, so this function relies on being called through
            // requestCategories on the IO dispatcher.
            val res = call.execute()
            // A non-2xx response records the HTTP code and message on the tag and returns that
            // code with the generic service error text. For example, a 503 gives ApiError(503,
            // service error).
            val ie: ApiResult<CategoryResponse> = if (!res.isSuccessful) {
                val e = HttpException(res)
                val error = ApiError(
                    e.code(),
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                )
                billingData?.code = e.code()
                billingData?.label = e.message()
                error
            } else {
                billingData?.code = res.code()
                // These two branches apply only when CategoryResponse is a String or ResponseBody
                // type. Otherwise the body is parsed as JSON below.
                if (String::class.java.isAssignableFrom(CategoryResponse::class.java)) {
                    ApiSuccess((res.body()?.string() ?: "") as CategoryResponse)
                } else {
                    if (ResponseBody::class.java.isAssignableFrom(CategoryResponse::class.java)) {
                        ApiSuccess(
                            (res.body()
                                ?: throw NullPointerException("null cannot be cast to non-null type selraren.greater.safely.relationchainsvr.Dxsecurityresult"))
                                    as CategoryResponse
                        )
                    } else {
                        // The body is read as a stream; a missing body fails in the reader and ends in the error path
                        res.body().use { body ->
                            var level = -1
                            var detail = ""
                            var any: CategoryResponse? = null
                            // The envelope is read as a stream. One named field is read as
                            // DelayConfig2, supplying retryCount as level and label as detail.
                            // Another field is read as the CategoryResponse payload, and all other
                            // fields are skipped. If the status field is absent, level stays -1
                            // and the result is an error.
                            val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
                            reader.beginObject()
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                        val status = GsonUtils.getGson().getAdapter(
                                            DelayConfig2::class.java
                                        ).read(reader);
                                        if (status != null) {
                                            level = status.retryCount;
                                            detail = status.label;
                                        }
                                    }

                                    StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                        any =
                                            GsonUtils.getGson()
                                                .getAdapter(object :
                                                    TypeToken<CategoryResponse>() {}).read(
                                                    reader
                                                )
                                    }

                                    else -> reader.skipValue();
                                }
                            }
                            reader.endObject();
                            billingData?.level = level
                            // Only level 0 counts as success. A missing payload is then replaced
                            // by a default-constructed CategoryResponse. Any other level returns
                            // its own code and label; a status of 5 with label x gives ApiError(5,
                            // x).
                            if (level == 0) {
                                val datas = if (any == null) {
                                    CategoryResponse::class.java.newInstance()
                                } else {
                                    any
                                }
                                ApiSuccess(datas!!)
                            } else {
                                billingData?.detail = detail
                                val err = ApiError(level, detail)
                                err
                            }
                        }
                    }
                }
            }

            // Duration is elapsedRealtime minus the tag's timestamp. Without a tag the whole
            // expression is null and nothing is stored or reported.
            billingData?.duration = SystemClock.elapsedRealtime() - (billingData?.timestamp ?: 0L);
            AnalyticsReporter.trackEvent(billingData);
            // A toast is posted when the server status equals 34567, showing its detail, or when
            // HTTP failed, showing the generic service error. Posting is needed because this code
            // runs on the IO thread.
            if (billingData?.level == 34567 || !res.isSuccessful) {
                MainThread.postToMainThread(
                    Runnable {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        ToastHelper.show(
                            Strategycentertadvappinfo.getAppContext(),
                            if (res.isSuccessful) billingData?.detail else ResourceUtils.getString(
                                R.string.iguana_join_room_service_net_error
                            )
                        )
                    })
            }
            return ie
        } catch (throwable: Throwable) {
            // Catches failures from execute, JSON parsing or reader state. With a tag present, it
            // stores the message, level -1 and duration, reports the event and posts a no-network
            // toast. Without a tag no toast appears, but the same code -1 error is still returned.
            Logger2.info(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), throwable)
            val th = throwable
            val requestEnvironment =
                request?.tag(BillingParcelable::class.java)
            if (requestEnvironment != null) {
                requestEnvironment.label = th.message
                requestEnvironment.level = -1;
                requestEnvironment.duration =
                    SystemClock.elapsedRealtime() - requestEnvironment.timestamp;
                AnalyticsReporter.trackEvent(requestEnvironment);
                MainThread.postToMainThread(
                    Runnable {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        ToastHelper.show(
                            Strategycentertadvappinfo.getAppContext(),
                            ResourceUtils.getString(R.string.iguana_no_net)
                        )
                    })
            }
            return ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }
}
