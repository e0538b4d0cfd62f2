/*
 * Runs one POST request on the IO dispatcher and turns the outcome into an ApiResult holding a
 * list of CpMessageBody. The constructor's map becomes the request body, either converted by
 * JsonBodies.toJsonBody or passed as is. The BillingParcelable attached as a tag to the request is
 * the shared record: flag is stored on it first, then HTTP code, business level, message and
 * duration are added as the response is handled. AnalyticsReporter receives it once per call.
 * Toasts are posted to the main thread, and callers only see the returned ApiResult.
 */
package unnamed

import android.os.SystemClock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import selraren.greater.safely.App
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex
import okhttp3.ResponseBody

/**
 * flag is only written into the request's tag. useJson chooses between a JSON body and the raw map
 * for api.post.
 */
class BannerListFetchCoroutine(private val flag: Boolean, private val useJson: Boolean, private val map: Map<String, Any?>) {
    /**
     * The outer catch rethrows cancellation. Every other Throwable, whether from the request,
     * parsing or the inner catch, ends as ApiError with code -1 and the no-network string.
     */
    suspend fun fetch(): ApiResult<MutableList<CpMessageBody>> {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return try {
            withContext(CoroutineDispatchers.io()) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // It is declared outside the inner try so that the catch can still reach the
                // request's tag when execute or parsing throws. It stays null if getService or
                // post throws first.
                var request: Request? = null
                try {
                    val api = ApiClient.getService()
                    val call = api.post(if (useJson) JsonBodies.toJsonBody(map) else map)
                    request = call.request()
                    // The holder keeps a reference to the tag so the posted toast lambda can read
                    // its detail after fetch has returned.
                    val holder = ValueHolder<BillingParcelable?>()
                    val mListener = request?.tag(BillingParcelable::class.java)
                    holder.value = mListener
                    mListener?.flag = flag
                    // execute() blocks, which is why the whole body runs inside withContext on the
                    // IO dispatcher.
                    val response = call.execute()
                    // A non-2xx status never reads the body. The tag records the HTTP code and
                    // message, and the result carries that code with the generic service error
                    // string.
                    val result: ApiResult<MutableList<CpMessageBody>> = if (!response.isSuccessful) {
                        val e = HttpException(response)
                        mListener?.code = e.code()
                        mListener?.label = e.message()
                        ApiResult.ApiError(
                            code = e.code(),
                            message = ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                        )
                    } else {
                        mListener?.code = response.code()
                        if (String::class.java.isAssignableFrom(MutableList::class.java)) {
                            val str = response.body()?.string() ?: ""
                            ApiResult.ApiSuccess(
                                str as MutableList<CpMessageBody>
                            )
                        } else if (ResponseBody::class.java.isAssignableFrom(MutableList::class.java)) {
                            ApiResult.ApiSuccess(response.body() as MutableList<CpMessageBody>)
                        } else {
                            // use closes the body after parsing, even if reading throws. A
                            // streaming reader walks the JSON object field by field.
                            response.body().use {
                                val reader = GsonUtils.getGson().newJsonReader(it?.charStream())
                                reader.beginObject()
                                // code starts at -1, so a body without the status field is treated
                                // as a failure rather than a success.
                                var code: Int = -1
                                var data: MutableList<CpMessageBody>? = null
                                var message: String = ""
                                while (reader.hasNext()) {
                                    when (reader.nextName()) {
                                        // This key carries a status object. Its retryCount becomes
                                        // the business code and its label becomes the message.
                                        StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                            val redirect = GsonUtils.getGson()
                                                .getAdapter(DelayConfig2::class.java)
                                                .read(reader)
                                            if (redirect != null) {
                                                code = redirect.retryCount
                                                message = redirect.label
                                            }
                                        }
                                        // This key holds the payload, read as a list through
                                        // RankListTypeToken.
                                        StringDecoder.decode("AQQYXgYeEkstEBgHAA===") -> {
                                            data =
                                                GsonUtils.getGson()
                                                    .getAdapter(unnamed.RankListTypeToken())
                                                    .read(reader)
                                        }
                                        else -> {
                                            // Unknown keys are skipped, so extra server fields do
                                            // not break parsing.
                                            reader.skipValue()
                                        }
                                    }
                                }
                                reader.endObject()
                                mListener?.level = code
                                // Only code 0 counts as success. For example, a status of 34567
                                // gives ApiError(34567, label) and also triggers the toast below.
                                if (code != 0) {
                                    mListener?.detail = message
                                    ApiResult.ApiError(
                                        code = code, message = message
                                    )
                                } else {
                                    // A success without a payload field yields an empty mutable
                                    // list instead of null.
                                    data?.let {
                                        ApiResult.ApiSuccess(it)
                                    } ?: ApiResult.ApiSuccess(mutableListOf<CpMessageBody>())
                                }
                            }
                        }
                    }
                    // Duration is the elapsed realtime since the tag's timestamp. With no tag, the
                    // safe call skips the assignment.
                    mListener?.duration = SystemClock.elapsedRealtime() - (mListener?.timestamp ?: 0L)
                    // The tag is reported only after both the HTTP outcome and the parsing outcome
                    // are recorded on it.
                    AnalyticsReporter.trackEvent(mListener)
                    // Show a toast on HTTP failure or on business code 34567
                    if (mListener?.level == 34567 || !response.isSuccessful) {
                        // For a successful response the toast shows the tag's detail, which is set
                        // only when the business code is non-zero. On HTTP failure it shows the
                        // service error string.
                        MainThread.postToMainThread(Runnable {
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                            ToastHelper.show(
                                App.getInstance(), if (response.isSuccessful) {
                                    holder.value?.detail
                                } else {
                                    ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                }
                            )
                        })
                    }
                    // result is the lambda's last expression, so it is what withContext returns.
                    result
                } catch (e: Throwable) {
                    // A failure inside the request path is logged, recorded on the tag with level
                    // -1, reported, and shown as a no-network toast. With no tag, only the log and
                    // the error result remain.
                    Logger2.info(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                    request?.tag(BillingParcelable::class.java)?.let {
                        it.label = e.message
                        it.level = -1
                        it.duration = SystemClock.elapsedRealtime() - it.timestamp
                        AnalyticsReporter.trackEvent(it)
                        MainThread.postToMainThread(Runnable {
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                            ToastHelper.show(App.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
                        })
                    }
                    ApiResult.ApiError(
                        code = -1,
                        message = ResourceUtils.getString(R.string.iguana_no_net)
                    )
                }
            }
        } catch (e: Throwable) {
            // Rethrowing keeps coroutine cancellation working. Swallowing it here would let a
            // cancelled caller continue with an error result.
            if (e is CancellationException) throw e
            Logger2.info(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
            ApiResult.ApiError(
                code = -1,
                message = ResourceUtils.getString(R.string.iguana_no_net)
            )
        }
    }
}
