/*
 * Holds the state behind editing a room's VIP name: the room's medal info, the filtered name being
 * typed and a loading flag, each kept as Compose state so readers see changes. Medal info loads
 * once at construction and again after each successful edit. Both requests build their params
 * through RoomApi, pick one of two fetch variants by a feature switch, and run in fetchRecorded on
 * the IO dispatcher. fetchRecorded runs the Retrofit call, fills the BillingParcelable tag on the
 * request with HTTP code, timing and errors, reports it, and may post a toast on the main thread.
 * parseBody reads the JSON envelope as a stream to pull out the error object and the payload.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R
import selsavex.SelsaVex
import unnamed.ApiResult.ApiError
import unnamed.ApiResult.ApiSuccess

class VipNameViewModel : BaseViewModel2() {
    /**
     * Whitelist for filterVipName, joined from decoded pieces plus a trailing space, so a space
     * always passes the filter.
     */
    private val allowedChars: String =
        StringResolver.decode("EqLK7cmR242x15jJwK+tiMrOz8jFmMnSipTckduZsdaYycSKlM6R24eTztKS28ZMChSlvxe30LDJipTSkduTk87AsMuKlNaR2q+Tz/qS2u7P0vcGSRocELDMqIKIy+jq25XC+AoHQwcfop2xxpjI7qibiMvs7caVwuKA0L2Iy/TPyeOYyPitj4jL+s/J6ZjI/oqVyJHajQIFCwAVHu3Ts9jPydO82oDQi6/AgJXblcLYgNCDiMvOz8nFDwsYqJOIy9LPycOYyNiKldw==") +
                StringResolver.decode("MqLq7emR24yx95jJwa+siMrPz8jEmMnTipTdkduYsfaYycWKlM+R24aTztOS28dsKjSlvje38LDpipTTkduSk87BsOuKlNeR2q6Tz/uS2u/P0vYmaRo8Mj8oqKOq/ICV+rDRktrhYyc/or2x5pjI76i7iMvt7eaVwuOA0LyIy/XPyeKYyPmtjojL+8/J6JjI/4qVyZHajCIlKyA1Pu3zs/jPydK824DQiq/fgJXalcLZgNCCiMvPz8nELys4qLOIy9PPycKYyNmKld0==") +
                StringResolver.decode("EgMISgwWBkYbHhIfDAVBGQETXQYBDwQZElQ==") +
                StringResolver.decode("MiMoaiw2JmY7PjI/LCVhOSEzfSYhLyQ5MnQ==") +
                StringResolver.decode("QlNYGlxGVhZLRA===") +
                StringResolver.decode("q82zg7HeuKmqzaHJuOr366jU9sSt+qrksqix2rmJq/Ch27jh9tqo1fbZrNCq6bOfscK5garEocS50/Tvqeb38q7dqc6zjbHVuYyq1aD3ucz316no9tSs3an5so+w0riNq9Cg1rjN986pyffbrdk==") +
                StringResolver.decode("OqX17fW00evst/6w96+fre+ikhux5rDGqJg==") +
                " "

    /**
     * Read once when the view model is built, so every request from this instance targets that
     * room even if RoomController later reports another.
     */
    private val rid: Int = RoomController.getInstance().roomId
    private val medalInfo: MutableState<MedalInfo> = mutableStateOf(MedalInfo())
    private val inputName: MutableState<String> = mutableStateOf("")
    private val showLoading: MutableState<Boolean> = mutableStateOf(false)
    /**
     * Both delays stay zero until init sets them to 300 and 400.
     */
    private var retryDelay: Long = 0L
    private var pollDelay: Long = 0L

    /**
     * loadMedalInfo only launches a coroutine here, and that path never reads the delays, so
     * setting them afterwards has no effect on the first load.
     */
    init {
        loadMedalInfo()
        retryDelay = 300L
        pollDelay = 400L
    }

    /**
     * Adds the two stored delays to the argument and logs the sum; after init, nextDelay(100)
     * returns 300 + 400 + 100 = 800.
     */
    fun nextDelay(delay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val next = retryDelay + pollDelay + delay
        logDelay(next)
        return next
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    /**
     * Sends the current room id and filtered name; only a successful result refreshes medal info
     * and clears the loading flag, so after an ApiError the flag keeps whatever value it had.
     */
    fun editVipName() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val params = RoomApi.editVipName(getRid(), getInputName())
            val result =
                if (Strategycentertadvappinfo.isParamWrapEnabled()) {
                    editVipNameFetch(true, params)
                } else {
                    JsonBodies.prepare(params)
                    editVipNameFetchAlt(false, false, params)
                }
            if (result is ApiSuccess) {
                loadMedalInfo()
                setShowLoading(false)
            }
        }
    }

    fun getInputName(): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return inputName.value
    }

    fun getShowLoading(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return showLoading.value
    }

    fun getMedalInfo(): MedalInfo {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return medalInfo.value
    }

    fun getRid(): Int {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return rid
    }

    /**
     * Keeps each character that appears in allowedChars, in its original order, and drops the
     * rest; null input stores an empty string. Each lookup scans the whitelist, so the cost grows
     * with input length times whitelist length.
     */
    fun filterVipName(input: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val output = input?.let { source ->
            buildString {
                for (ch in source) {
                    if (allowedChars.indexOf(ch) >= 0) {
                        append(ch)
                    }
                }
            }
        }
        setInputName(output ?: "")
    }

    fun loadMedalInfo() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        viewModelScope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val params = RoomApi.getVipNameInfo(getRid())
            val result =
                if (Strategycentertadvappinfo.isParamWrapEnabled()) {
                    loadMedalInfoFetch(true, params)
                } else {
                    JsonBodies.prepare(params)
                    loadMedalInfoFetchAlt(false, false, params)
                }
            when {
                result is ApiSuccess -> {
                    // The cast holds on this path because parseBody, given MedalInfo as the value
                    // class, returns either the parsed item or a new MedalInfo; an ApiError leaves
                    // the previous medal info in place.
                    setMedalInfo(result.data as MedalInfo)
                }

                result is ApiError -> {
                }
            }
        }
    }

    fun setInputName(name: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        inputName.value = name
    }

    fun setShowLoading(show: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        showLoading.value = show
    }

    fun setMedalInfo(info: MedalInfo) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        medalInfo.value = info
    }

    // Runs the request off the main thread; any failure becomes a "no network" error.
    private suspend fun fetchWithDispatch(block: suspend () -> ApiResult<Any>): ApiResult<Any> =
        coroutineScope {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            try {
                withContext(Dispatchers.IO) { block() }
            } catch (t: Throwable) {
                // Rethrowing cancellation lets a cleared viewModelScope stop the coroutine instead
                // of turning it into a no-network error.
                if (t is CancellationException) throw t
                Logger2.error(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
                ApiError(
                    -1,
                    ResourceUtils.getString(R.string.iguana_no_net),
                )
            }
        }

    /**
     * Always sends the wrapped params and parses any payload into Gson's generic object form.
     */
    private suspend fun editVipNameFetch(
        appWrapped: Boolean,
        params: Map<String, Any?>,
    ): ApiResult<Any> {
        return fetchWithDispatch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            fetchRecorded(
                appWrapped = appWrapped,
                createCall = {
                    ApiClient.getService().get(
                        JsonBodies.wrap(params),
                    )
                },
                typeToken = EditVipNameTypeToken(),
                valueClass = Any::class.java,
            )
        }
    }

    /**
     * plainText only sets the tag's wrapped flag, while jsonBody decides whether the params are
     * wrapped; editVipName passes false for both.
     */
    private suspend fun editVipNameFetchAlt(
        plainText: Boolean,
        jsonBody: Boolean,
        params: Map<String, Any?>,
    ): ApiResult<Any> {
        return fetchWithDispatch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            fetchRecorded(
                appWrapped = plainText,
                createCall = {
                    ApiClient.getService().get(
                        if (jsonBody) {
                            JsonBodies.wrap(params)
                        } else {
                            params
                        },
                    )
                },
                typeToken = EditVipNameAltTypeToken(),
                valueClass = Any::class.java,
            )
        }
    }

    private suspend fun loadMedalInfoFetch(
        appWrapped: Boolean,
        params: Map<String, Any?>,
    ): ApiResult<Any> {
        return fetchWithDispatch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            fetchRecorded(
                appWrapped = appWrapped,
                createCall = {
                    ApiClient.getService().get(
                        JsonBodies.wrap(params),
                    )
                },
                typeToken = LoadMedalInfoTypeToken(),
                valueClass = MedalInfo::class.java,
            )
        }
    }

    private suspend fun loadMedalInfoFetchAlt(
        plainText: Boolean,
        jsonBody: Boolean,
        params: Map<String, Any?>,
    ): ApiResult<Any> {
        return fetchWithDispatch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            fetchRecorded(
                appWrapped = plainText,
                createCall = {
                    ApiClient.getService().get(
                        if (jsonBody) {
                            JsonBodies.wrap(params)
                        } else {
                            params
                        },
                    )
                },
                typeToken = LoadMedalInfoAltTypeToken(),
                valueClass = MedalInfo::class.java,
            )
        }
    }

    /**
     * Blocking request step, so it must run inside fetchWithDispatch's IO context. It returns
     * ApiSuccess or ApiError and never throws: each failure becomes ApiError(-1) with the
     * no-network text.
     */
    private suspend fun <T : Any> fetchRecorded(
        appWrapped: Boolean,
        createCall: () -> Call<ResponseBody>,
        typeToken: TypeToken<T>,
        valueClass: Class<T>,
    ): ApiResult<Any> {
        var data: BillingParcelable? = null
        return try {
            val call = createCall()
            // The tag may be absent; then every bookkeeping step on data is skipped, but the
            // request and result handling still run.
            data = call.request().tag(BillingParcelable::class.java)
            data?.wrapped = appWrapped
            val response = call.execute()
            val result: ApiResult<Any> =
                if (response.isSuccessful) {
                    data?.httpCode = response.code()
                    parseBody(
                        response = response,
                        data = data,
                        typeToken = typeToken,
                        valueClass = valueClass,
                    )
                } else {
                    // HttpException supplies the status code and message; the ApiError keeps the
                    // HTTP code but pairs it with a generic service-error string.
                    val error = HttpException(response)
                    data?.httpCode = error.code()
                    data?.errorMessage = error.message()
                    ApiError(
                        error.code(),
                        ResourceUtils.getString(R.string.iguana_join_room_service_net_error),
                    )
                }
            data?.apply {
                // Duration is measured from the tag's startTime, so it covers whatever happened
                // before this call as well as the request itself.
                duration = SystemClock.elapsedRealtime() - startTime
            }
            // Reporting happens on every completed response, successful or not, and receives null
            // when the request had no tag.
            AnalyticsReporter.trackEvent(data)
            // A business code of 34567 from parseBody, or any HTTP failure, posts a toast. Since
            // 34567 is non-zero, parseBody has already copied the server message onto data, and
            // that message is what the toast shows.
            val entered = data?.code == 34567
            if (entered || !response.isSuccessful) {
                MainThread.postToMainThread(
                    Runnable {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        val message =
                            if (response.isSuccessful) {
                                data?.message
                            } else {
                                ResourceUtils.getString(
                                    R.string.iguana_join_room_service_net_error,
                                )
                            }
                        ToastHelper.show(
                            Strategycentertadvappinfo.getInstance(),
                            message,
                        )
                    },
                )
            }
            result
        } catch (t: Throwable) {
            Logger2.error(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
            data?.apply {
                errorMessage = t.message
                code = -1
                duration = SystemClock.elapsedRealtime() - startTime
                AnalyticsReporter.trackEvent(this)
                MainThread.postToMainThread(
                    Runnable {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        ToastHelper.show(
                            Strategycentertadvappinfo.getInstance(),
                            ResourceUtils.getString(
                                R.string.iguana_no_net,
                            ),
                        )
                    },
                )
            }
            ApiError(
                -1,
                ResourceUtils.getString(R.string.iguana_no_net),
            )
        }
    }

    /**
     * A String value class returns the raw text ("" when the body is null), and ResponseBody
     * returns the body unread. Any other class is read field by field from a top-level JSON
     * object.
     */
    private fun <T : Any> parseBody(
        response: Response<ResponseBody>,
        data: BillingParcelable?,
        typeToken: TypeToken<T>,
        valueClass: Class<T>,
    ): ApiResult<Any> =
        when {
            String::class.java.isAssignableFrom(valueClass) -> {
                ApiSuccess(response.body()?.string() ?: "")
            }

            ResponseBody::class.java.isAssignableFrom(valueClass) -> {
                ApiSuccess(response.body() as Any)
            }

            else -> {
                // use closes the body once parsing ends, including when the reader throws.
                response.body().use { body ->
                    val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
                    // A body that is not a JSON object throws here, and fetchRecorded's catch
                    // turns that into ApiError(-1).
                    reader.beginObject()
                    // If no error field arrives, code stays -1 and the result is ApiError(-1, "").
                    var code = -1
                    var message = ""
                    var item: T? = null
                    while (reader.hasNext()) {
                        val name = reader.nextName()
                        when {
                            name == StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                // The error object's retryCount becomes the business code and its
                                // error text the message; a JSON null leaves the defaults.
                                val err = GsonUtils.getGson().getAdapter(ErrorBody::class.java).read(reader)
                                if (err != null) {
                                    code = err.retryCount
                                    message = err.error
                                }
                            }

                            name == StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> {
                                // The payload is read through the subclass token, so MedalInfo
                                // requests yield MedalInfo and edit requests a generic structure;
                                // a JSON null leaves item null.
                                item = GsonUtils.getGson().getAdapter(typeToken).read(reader)
                            }

                            else -> {
                                // Unknown keys are skipped so the reader stays aligned for the
                                // next name.
                                reader.skipValue()
                            }
                        }
                    }
                    reader.endObject()
                    data?.code = code
                    val result: ApiResult<Any> =
                        when {
                            // A non-zero code wins even when a payload was read; with code 0 and
                            // no payload, a fresh instance of the value class stands in, which
                            // needs a public no-arg constructor.
                            code != 0 -> {
                                data?.message = message
                                ApiError(code, message)
                            }

                            item == null -> {
                                ApiSuccess(valueClass.newInstance())
                            }

                            else -> {
                                ApiSuccess(item)
                            }
                        }
                    result
                }
            }
        }

    /**
     * Each subclass fixes its generic argument, so Gson can recover the type at runtime when
     * getAdapter looks it up.
     */
    private class EditVipNameTypeToken : TypeToken<Any>()

    private class EditVipNameAltTypeToken : TypeToken<Any>()

    private class LoadMedalInfoTypeToken : TypeToken<MedalInfo>()

    private class LoadMedalInfoAltTypeToken : TypeToken<MedalInfo>()
}
