/*
 * Loads the user's room as a VideoInfo and hands it to myRoomData. The network call is synchronous
 * and runs on an IO dispatcher inside viewModelScope. loadMyRoom builds the parameters and,
 * depending on AppInfo.isAppVisible(), either signs them and sends them as a map or sends them
 * unsigned as a request body. It then reads the JSON envelope field by field into an ApiResult,
 * while filling in the BillingParcelable tag on the request and passing it to AnalyticsReporter.
 * nextDelay and logDelay are separate helpers and share only the two delay fields.
 */
package unnamed

import android.os.SystemClock
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.google.gson.reflect.TypeToken
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.safely.AppInfo
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R

class MyRoomViewModel : BaseViewModel2() {

    val myRoomData = mg2<VideoInfo>()

    /**
     * Both delays are added to the caller's value in nextDelay; nothing shown here changes them.
     */
    private var baseDelay = 300L
    private var extraDelay = 400L

    /**
     * The result is the sum of all three values, for example 300 + 400 + 100 = 800 for a delay of
     * 100, and it is logged before being returned.
     */
    fun nextDelay(delay: Long): Long {
        val value = baseDelay + extraDelay + delay
        logDelay(value)
        return value
    }

    fun logDelay(delay: Long) {
        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay)
        )
    }

    fun loadMyRoom() {
        viewModelScope.launch {
            val params: HashMap<String, Any> = RoomApi.getMyRoom()
            // The flag is read once so that the signing step and the choice of fetchRoom overload
            // always agree.
            val greenMode = AppInfo.isAppVisible()

            if (!greenMode) JsonBodies.sign(params)

            val result: ApiResult<VideoInfo>? = coroutineScope {
                try {
                    withContext(CoroutineDispatchers.io()) {
                        var request: Request? = null
                        // The tag is held in a Ref so the response branches, the duration step and
                        // the analytics call all update the same object.
                        val billingParcelable = Ref.ObjectRef<BillingParcelable?>()
                        try {
                            val call = if (greenMode) {
                                SignedApiClient.service.fetchRoom(JsonBodies.toRequestBody(params))
                            } else {
                                SignedApiClient.service.fetchRoom(params)
                            }
                            // The request is kept before execute so the catch block can still
                            // reach its tag if execute throws.
                            request = call.request()
                            //called server start
                            billingParcelable.element = request?.tag(BillingParcelable::class.java)
                                ?.apply { withSign = greenMode }
                            // This blocking call is allowed here only because withContext has
                            // moved the work onto the IO dispatcher.
                            val httpResponse = call.execute()
                            val httpSuccess = httpResponse.isSuccessful
                            // On a non-2xx status the body is not parsed, and the error carries
                            // the HTTP status code plus the localized network error text.
                            val apiResult = if (!httpSuccess) {
                                val httpException = HttpException(httpResponse)
                                billingParcelable.element?.code = httpException.code()
                                billingParcelable.element?.let {
                                    it.label = httpException.message()
                                }
                                ApiResult.ApiError(
                                    httpException.code(),
                                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                )
                            } else {
                                billingParcelable.element?.code = httpResponse.code()!!

                                // A raw string or raw body result is returned without JSON parsing
                                if (String::class.java.isAssignableFrom(VideoInfo::class.java)) {
                                    ApiResult.ApiSuccess(
                                        ((httpResponse.body()?.string() ?: "") as Any) as VideoInfo
                                    )
                                } else if (ResponseBody::class.java.isAssignableFrom(VideoInfo::class.java)) {
                                    ApiResult.ApiSuccess(httpResponse.body() as VideoInfo)
                                } else httpResponse.body().use {
                                    // level starts at -1 so that a body without the error field is
                                    // treated as a failure, not a success.
                                    var level = -1
                                    var label = ""
                                    var data: VideoInfo? = null

                                    // The top-level object is streamed: one known field is read as
                                    // ErrorBody for level and label, another as VideoInfo, and any
                                    // other key is skipped so that extra server fields do not
                                    // break parsing.
                                    val reader = GsonUtils.getGson().newJsonReader(it?.charStream())
                                    reader.beginObject()
                                    while (reader.hasNext()) {
                                        when (reader.nextName()) {
                                            StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                                GsonUtils.getGson().getAdapter(ErrorBody::class.java)
                                                    .read(reader)?.let { errorBody ->
                                                        level = errorBody.retryCount
                                                        label = errorBody.error
                                                    }
                                            }

                                            StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                                data = GsonUtils.getGson()
                                                    .getAdapter(object : TypeToken<VideoInfo>() {})
                                                    .read(reader)
                                            }

                                            else -> {
                                                reader.skipValue()
                                            }
                                        }
                                    }
                                    reader.endObject()
                                    billingParcelable.element?.level = level

                                    // Only level 0 is success. If the data field was absent, a
                                    // VideoInfo is built by reflection, which needs a no-argument
                                    // constructor. Any other level, such as 34567, becomes
                                    // ApiError(level, label) with the label stored as the tag's
                                    // detail.
                                    when (level) {
                                        0 -> {
                                            data = data
                                                ?: VideoInfo::class.java.newInstance()
                                            ApiResult.ApiSuccess(data!!)
                                        }

                                        else -> {
                                            billingParcelable.element?.let {
                                                it.detail = label
                                            }
                                            ApiResult.ApiError(
                                                level,
                                                label
                                            )
                                        }
                                    }
                                } // body
                            } // on http successful
                            // The duration is measured with elapsedRealtime, so it ignores
                            // wall-clock changes, provided the tag's timestamp was taken from the
                            // same clock.
                            billingParcelable.element?.let {
                                it.duration =
                                    SystemClock.elapsedRealtime() - it.timestamp
                            }
                            // This runs for both HTTP failures and parsed responses; trackEvent
                            // receives null when the request carries no tag.
                            AnalyticsReporter.trackEvent(billingParcelable.element)
                            //called server end

                            //34567非正常返回，同样要给一个错误提示
                            if (billingParcelable.element?.level == 34567 || !httpSuccess) {
                                // The toast is posted to the main thread because this code runs on
                                // IO. It shows the server detail for level 34567 and the network
                                // error text for HTTP failures; other nonzero levels return an
                                // error without a toast here.
                                MainThread.postToMainThread(Runnable {
                                    ToastHelper.show(
                                        AppInfo.getAppContext(),
                                        if (httpSuccess) billingParcelable.element?.detail
                                        else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                    )
                                })
                            }
                            apiResult
                        } catch (e: Throwable) {
                            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                            // The tag is read again from the request. It is null if the exception
                            // came before request() returned, and then no analytics event or toast
                            // is produced.
                            val billing = request?.tag(BillingParcelable::class.java)

                            // The tag's label and level are overwritten so that analytics records
                            // the exception message with level -1.
                            val noNetException = billing?.apply {
                                label = e.message
                                level = -1
                                duration = SystemClock.elapsedRealtime() - timestamp
                            }
                            if (noNetException != null) {
                                AnalyticsReporter.trackEvent(noNetException)
                                //call no net error toast
                                MainThread.postToMainThread(Runnable {
                                    ToastHelper.show(
                                        AppInfo.getAppContext(), ResourceUtils.getString(
                                            R.string.iguana_no_net
                                        )
                                    )
                                })
                            }
                            // Any throwable raised in the inner block ends here, including JSON
                            // parse errors from the reader, and becomes -1 with the no-network
                            // message.
                            ApiResult.ApiError(
                                -1, ResourceUtils.getString(
                                    R.string.iguana_no_net
                                )
                            )
                        }
                    }
                } catch (e: Throwable) {
                    // CancellationException is rethrown so that cancelling viewModelScope still
                    // stops the coroutine instead of producing an error result.
                    if (e is CancellationException) throw e
                    Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                    ApiResult.ApiError(
                        -1, ResourceUtils.getString(
                            R.string.iguana_no_net
                        )
                    )
                }
            }

            if (result != null) {
                // Only a non-null data value from the handled result is passed to myRoomData.
                JsonBodies.handleResult(result) { data ->
                    data.data?.let {
                        myRoomData.m(it)
                    }
                }
            }
        }
    }
}
