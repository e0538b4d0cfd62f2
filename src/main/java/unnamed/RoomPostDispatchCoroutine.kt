/*
 * Sends the same postRoom request as JoinMicDispatchCoroutine on the IO dispatcher but returns the
 * raw response body as a string instead of parsing it. The request's BillingParcelable tag is
 * filled with code, payload and latency and then reported. HTTP failures and exceptions produce an
 * ApiError and a main-thread toast.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import retrofit2.HttpException
import selsavex.SelsaVex

/**
 * 房间 POST 请求：在 IO 调度器上执行并记录打点，返回响应体字符串
 */
suspend fun RoomPostDispatchCoroutine(autoRetry: Boolean, params: Map<String, Any>): ApiResult<String> =
    try {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        withContext(CoroutineDispatchers.io()) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Declared outside the inner try so the catch block can still read the analytics tag
            // when execute throws.
            var req: Request? = null
            try {
                val apiCall = ApiClient.getService().postRoom(JsonBodies.toJsonBody(params))
                req = apiCall.request()
                val record = req.tag(BillingParcelable::class.java)
                record?.autoRetry = autoRetry
                val response = apiCall.execute()
                // A status outside 200–299 becomes ApiError with that status; for example, 404
                // gives ApiError(404, net error text).
                val result: ApiResult<String> = if (!response.isSuccessful) {
                    val t = HttpException(response)
                    record?.code = t.code()
                    record?.payload = t.message()
                    ApiError(t.code(), ResourceUtils.getString(sak.ipa.rty.R.string.iguana_join_room_service_net_error))
                } else {
                    record?.code = response.code()
                    // The body is read whole, and a null body becomes an empty string. No error
                    // field is inspected, so a server-side error code still arrives here as
                    // ApiSuccess.
                    ApiSuccess(response.body()?.string().orEmpty())
                }
                // 仅打点
                record?.let {
                    it.latency = android.os.SystemClock.elapsedRealtime() - it.timestamp
                }
                // Called even when the request carried no record, in which case null is passed.
                AnalyticsReporter.trackEvent(record)
                    // 错误码为 34567 或 HTTP 请求失败时弹出提示
                    if (record?.level == 34567 || !response.isSuccessful) {
                        MainThread.postToMainThread {
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                            ToastUtil.show(
                                Strategycentertadvappinfo.getInstance(),
                                if (response.isSuccessful) record?.body else ResourceUtils.getString(sak.ipa.rty.R.string.iguana_join_room_service_net_error)
                            )
                        }
                    }
                result
            } catch (e: Throwable) {
                Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                // req is null if the failure came before the request was built, and then no event
                // is reported and no toast is shown.
                val record = req?.tag(BillingParcelable::class.java)
                if (record != null) {
                    record.payload = e.message
                    record.level = -1
                    record.latency = android.os.SystemClock.elapsedRealtime() - record.timestamp
                    AnalyticsReporter.trackEvent(record)

                    MainThread.postToMainThread {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        ToastUtil.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(sak.ipa.rty.R.string.iguana_no_net))
                    }
                }
                ApiError(-1, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_no_net))
            }
        }
    } catch (t: Throwable) {
        // Cancellation is rethrown so the coroutine stops instead of being turned into a network
        // error.
        if (t is CancellationException) throw t
        Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
        ApiError(-1, ResourceUtils.getString(sak.ipa.rty.R.string.iguana_no_net))
    }
