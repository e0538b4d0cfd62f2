package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import selraren.greater.safely.MainApplication
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sak.ipa.rty.R

internal class PurchaseViewModel {
    private suspend fun giveAwayProductSuspend(info: ThemeInfo, receiverId: Int, count: Int) {
        val params = RequestFactory.buildParams(info.durationSeconds, receiverId, count)
        // When enabled, the params go out encoded; otherwise they are signed first and sent as-is,
        // since encode is false.
        val result = if (MainApplication.isEnabled()) {
            giveAwayDispatch(true, params)
        } else {
            params.sign()
            giveAwayFlaggedDispatch(false, false, params)
        }
        // Both branches yield an ApiResult rather than throwing, so exactly one of the two
        // handlers decides the outcome.
        result.dispatch(OnBuySuccess(this, info), OnBuyError(this))
    }

    private suspend fun giveAwayDispatch(flag: Boolean, params: Map<String, Any>): ApiResult<Any> {
        return coroutineScope {
            try {
                // The blocking call.execute() runs on the IO dispatcher; any throwable from it
                // becomes ApiError(-1) with the no-network text.
                withContext(CoroutineDispatchers.io()) {
                    giveAwayRequest(flag, params)
                }
            } catch (e: Throwable) {
                Logger2.info(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    }

    private suspend fun giveAwayFlaggedDispatch(flag: Boolean, encode: Boolean, params: Map<String, Any>): ApiResult<Any> {
        return coroutineScope {
            try {
                withContext(CoroutineDispatchers.io()) {
                    giveAwayFlaggedRequest(flag, encode, params)
                }
            } catch (e: Throwable) {
                Logger2.info(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }
    }

    /**
     * Returns ApiError with the server status when it is non-zero, the HTTP code on HTTP failure,
     * and -1 when an exception is thrown.
     */
    private suspend fun giveAwayRequest(flag: Boolean, params: Map<String, Any>): ApiResult<Any> {
        var request: Request? = null
        return try {
            val call = ApiClient.getApiService().requestPost(params.encode())
            request = call.request()
            // Timing and status of the call are recorded on the tag attached to the request
            val holder = ValueHolder<BillingParcelable?>()
            // The tag may be absent, so every write to it is null-safe and tracking is then
            // skipped.
            holder.value = request?.tag(BillingParcelable::class.java)
            holder.value?.flag = flag
            val response = call.execute()
            val result = when (response.isSuccessful) {
                true -> {
                    holder.value?.code = response.code()
                    var message = ""
                    // Stays -1 when the body has no status field, so such a reply is an
                    // ApiError(-1, "").
                    var status = -1
                    var data: Any? = null
                    when {
                        // Any maps to java.lang.Object, so neither check holds and the body is
                        // always parsed as JSON below.
                        String::class.java.isAssignableFrom(Any::class.java)
                        -> ApiResult.ApiSuccess(response.body()?.string() ?: "")
                        ResponseBody::class.java.isAssignableFrom(Any::class.java)
                        -> ApiResult.ApiSuccess(response.body() ?: throw NullPointerException())
                        else -> response.body().use {
                            val reader = GsonUtils.getGson().newJsonReader(it?.charStream())
                            // The body must be a JSON object; anything else throws and is caught
                            // below as ApiError(-1).
                            reader.beginObject()
                            while (reader.hasNext()) {
                                // Fields may come in any order; unknown ones are skipped so the
                                // reader stays aligned.
                                when (reader.nextName()) {
                                    StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                        (GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader))?.run {
                                            status = retryCount
                                            message = error
                                        }
                                    }
                                    StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                        data = GsonUtils.getGson().getAdapter(ObjectTypeToken()).read(reader)
                                    }
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            holder.value?.level = status
                            when {
                                // Only status 0 counts as success; the server message is kept on
                                // the tag for the toast.
                                status != 0
                                -> {
                                    holder.value?.detail = message
                                    ApiResult.ApiError(status, message)
                                }
                                // A missing data field still gives a non-null success value.
                                data == null -> ApiResult.ApiSuccess(Any())
                                else -> ApiResult.ApiSuccess(data)
                            }
                        }
                    }
                }
                else -> {
                    val httpException = HttpException(response)
                    holder.value?.code = httpException.code()
                    holder.value?.label = httpException.message()
                    ApiResult.ApiError(httpException.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                }
            }
            holder.value?.apply {
                // Elapsed time since the tag's timestamp, e.g. 1000 then 1350 gives 350 ms;
                // elapsedRealtime does not jump with wall-clock changes.
                duration = SystemClock.elapsedRealtime() - timestamp
            }
            holder.value.trackEvent()
            when {
                // A toast is shown only for status 34567 or an HTTP failure; other server errors
                // reach the caller silently.
                holder.value?.level == 34567 || !response.isSuccessful
                -> postToMainThread(ShowJoinResultRunnable(response, holder))
            }
            result
        } catch (e: Throwable) {
            Logger2.info(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            // request is null if the failure came before call.request(), and then nothing is
            // tracked or shown.
            request
                ?.tag(BillingParcelable::class.java)
                ?.apply {
                    label = e.message
                    // -1 marks an exception, as opposed to a server status or HTTP failure.
                    level = -1
                    duration = SystemClock.elapsedRealtime() - timestamp
                    trackEvent()
                    postToMainThread(ShowNoNetRunnable(this))
                }
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Same flow as giveAwayRequest, except encode chooses between the encoded and the raw params.
     */
    private suspend fun giveAwayFlaggedRequest(flag: Boolean, encode: Boolean, params: Map<String, Any>): ApiResult<Any> {
        var request: Request? = null
        return try {
            val service = ApiClient.getApiService()
            // The raw map is sent when encode is false, as on the signed path.
            val body = if (encode) params.encode() else params
            val call = service.requestPost(body)
            request = call.request()
            // Timing and status of the call are recorded on the tag attached to the request
            val holder = ValueHolder<BillingParcelable?>()
            holder.value = request?.tag(BillingParcelable::class.java)
            holder.value?.flag = flag
            val response = call.execute()
            val result = when (response.isSuccessful) {
                true -> {
                    holder.value?.code = response.code()
                    var message = ""
                    var status = -1
                    var data: Any? = null
                    when {
                        String::class.java.isAssignableFrom(Any::class.java)
                        -> ApiResult.ApiSuccess(response.body()?.string() ?: "")
                        ResponseBody::class.java.isAssignableFrom(Any::class.java)
                        -> ApiResult.ApiSuccess(response.body() ?: throw NullPointerException())
                        else -> response.body().use {
                            val reader = GsonUtils.getGson().newJsonReader(it?.charStream())
                            reader.beginObject()
                            while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                        (GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader))?.run {
                                            status = retryCount
                                            message = error
                                        }
                                    }
                                    StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                        data = GsonUtils.getGson().getAdapter(ObjectTypeToken()).read(reader)
                                    }
                                    else -> reader.skipValue()
                                }
                            }
                            reader.endObject()
                            holder.value?.level = status
                            when {
                                status != 0
                                -> {
                                    holder.value?.detail = message
                                    ApiResult.ApiError(status, message)
                                }
                                data == null -> ApiResult.ApiSuccess(Any())
                                else -> ApiResult.ApiSuccess(data)
                            }
                        }
                    }
                }
                else -> {
                    val httpException = HttpException(response)
                    holder.value?.code = httpException.code()
                    holder.value?.label = httpException.message()
                    ApiResult.ApiError(httpException.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                }
            }
            holder.value?.apply {
                duration = SystemClock.elapsedRealtime() - timestamp
            }
            holder.value.trackEvent()
            when {
                holder.value?.level == 34567 || !response.isSuccessful
                -> postToMainThread(ShowJoinResultRunnable(response, holder))
            }
            result
        } catch (e: Throwable) {
            Logger2.info(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            request
                ?.tag(BillingParcelable::class.java)
                ?.apply {
                    label = e.message
                    level = -1
                    duration = SystemClock.elapsedRealtime() - timestamp
                    trackEvent()
                    postToMainThread(ShowNoNetRunnable(this))
                }
            ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    /**
     * Runs on the main thread. On an HTTP success the server detail is shown; that happens only
     * for status 34567, which is non-zero so detail is set.
     */
    private class ShowJoinResultRunnable(private val response: Response<ResponseBody>, private val holder: ValueHolder<BillingParcelable?>) : Runnable {
        override fun run() {
            ToastHelper.show(
                MainApplication.getInstance(),
                if (response.isSuccessful) {
                    holder.value?.detail
                } else {
                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                }
            )
        }
    }

    private class ShowNoNetRunnable(disposable: BillingParcelable) : Runnable {
        override fun run() {
            ToastHelper.show(MainApplication.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    private class ObjectTypeToken : TypeToken<Any?>()

    /**
     * Emits the success state first, then records the gift for the receiver with the theme's
     * timing fields.
     */
    private class GiveAwayResultHandler(private val viewModel: PurchaseViewModel, private val bean: ThemeInfo, private val receiverId: Int) : Function1<ApiResult.ApiSuccess<Any>, Unit> {
        override fun invoke(result: ApiResult.ApiSuccess<Any>) {
            viewModel.resultEvents.emit(PurchaseState.SendRingSuccess(bean))
            val info = bean

            RingRecordManager.getInstance().sendRingRecord(
                receiverId,
                info.durationSeconds,
                info.tag,
                info.path,
                info.endTime,
                info.startTime,
                info.code
            )
        }
    }
}
