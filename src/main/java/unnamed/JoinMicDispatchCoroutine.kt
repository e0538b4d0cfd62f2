/*
 * Sends a room POST with the given parameters on the IO dispatcher and turns the outcome into an
 * ApiResult. The request's BillingParcelable tag serves as a shared analytics record. Each branch
 * fills in its code, payload, level, body and latency, then hands it to
 * AnalyticsReporter.trackEvent, and failures post a toast to the main thread. A successful body is
 * streamed field by field: an error object supplies the error number and text, and a data field
 * supplies the payload.
 */
package unnamed

import unnamed.ResourceUtils.getString
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import unnamed.Request
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * 上麦请求：在 IO 调度器上执行，解析响应中的错误码与数据并记录打点
 */
suspend fun JoinMicDispatchCoroutine(autoRetry: Boolean, params: Map<String, Any>):ApiResult<Any> =
        try {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // The blocking execute call runs inside withContext so it leaves the caller's thread,
            // and the outer try turns anything that escapes into ApiError(-1).
            withContext(CoroutineDispatchers.io()) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                // Declared outside the inner try so the catch block can still reach the analytics
                // tag when execute throws after the request was built.
                var req: Request? = null
                try {
                    val apiCall = ApiClient.getService().postRoom(JsonBodies.toJsonBody(params))
                    req = apiCall.request()
                    val record = req.tag(BillingParcelable::class.java)
                    record?.autoRetry = autoRetry
                    val response = apiCall.execute()
                    // An HTTP status outside 200–299 gives an ApiError carrying that status and
                    // the body is not parsed; for example, 503 yields ApiError(503, net error
                    // text).
                    val result: ApiResult<Any> = if (!response.isSuccessful) {
                        val t = HttpException(response)
                        record?.code = t.code()
                        record?.payload = t.message()
                        ApiError(t.code(), getString(R.string.iguana_join_room_service_net_error))
                    } else {
                        record?.code = response.code()
                        // use closes the response body once reading ends, also when parsing
                        // throws.
                        val json = response.body().use {body->
                            val reader = GsonUtils.getGson().newJsonReader(body?.charStream())
                            /**
                             * errNo starts at -1, so a body without the error field ends as
                             * ApiError(-1, "") rather than a success.
                             */
                            var errNo = -1
                            var errStr = ""
                            var data: Any? = null
                            reader.beginObject()
                            while (reader.hasNext()) {
                                val name = reader.nextName()
                                if (name == StringResolver.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                    // The error object is read through the DelayConfig2 adapter,
                                    // with retryCount becoming the error number and label the
                                    // message; for example, 5 and "busy" give ApiError(5, "busy").
                                    val dataObj = GsonUtils.getGson()
                                        .getAdapter(DelayConfig2::class.java)
                                        .read(reader)
                                    if (dataObj != null) {
                                        errNo = dataObj.retryCount
                                        errStr = dataObj.label
                                    }
                                } else if (name == StringResolver.decode("AQQYXgYeEkstEBgHAA===")) {
                                    // Read with an Any type token, so Gson builds plain maps,
                                    // lists, strings and Doubles.
                                    data = GsonUtils.getGson()
                                        .getAdapter(object : TypeToken<Any>() {})
                                        .read(reader)
                                } else {
                                    // Fields with any other name are skipped, so extra server
                                    // fields do not break parsing.
                                    reader.skipValue()
                                }
                            }
                            reader.endObject()
                            /**
                             * level is stored before the toast check further down, which reads it.
                             */
                            record?.level = errNo
                            if (errNo != 0) {
                                record?.body = errStr
                                ApiError(errNo, errStr)
                            } else {
                                // A zero error with no data field still succeeds, and the Any()
                                // placeholder keeps the success value non-null.
                                if (data ==null){ ApiSuccess(Any())}else{
                                    ApiSuccess(data)
                                }
                            }
                        }

                         json
                    }
                    // 仅打点
                    record?.let {
                        /**
                         * Latency is measured from the record's timestamp on the elapsed-realtime
                         * clock.
                         */
                        it.latency = android.os.SystemClock.elapsedRealtime() - it.timestamp
                    }
                    // Called even when no record was attached, in which case null is passed.
                    AnalyticsReporter.trackEvent(record)
                    // 错误码为 34567 或 HTTP 请求失败时弹出提示
                    if (record?.level == 34567 || !response.isSuccessful) {
                        // Posted to the main thread because this code runs on the IO dispatcher.
                        // After an HTTP success the toast shows the server's error label held in
                        // record.body.
                        MainThread.postToMainThread {
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                            ToastUtil.show(
                                Strategycentertadvappinfo.getInstance(),
                                if (response.isSuccessful) record?.body else getString(sak.ipa.rty.R.string.iguana_join_room_service_net_error)
                            )
                        }
                    }
                    result
                } catch (e: Throwable) {
                    Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                    // req is still null when the failure happened before the request was built,
                    // and then nothing is reported and no toast is shown.
                    val record = req?.tag(BillingParcelable::class.java)
                    if (record != null) {
                        record.payload = e.message
                        record.level = -1
                        record.latency = android.os.SystemClock.elapsedRealtime() - record.timestamp
                        AnalyticsReporter.trackEvent(record)

                        MainThread.postToMainThread {
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                            ToastUtil.show(Strategycentertadvappinfo.getInstance(), getString(sak.ipa.rty.R.string.iguana_no_net))
                        }
                    }
                    ApiError(-1, getString(R.string.iguana_no_net))
                }
            }

        } catch (t: Throwable) {
            // Cancellation is rethrown so the coroutine stops instead of being reported as a
            // network error.
            if (t is CancellationException) throw t
            Logger2.logError(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
            ApiError(-1, getString(R.string.iguana_no_net))
        }
