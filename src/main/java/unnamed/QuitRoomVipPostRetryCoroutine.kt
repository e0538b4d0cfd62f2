/*
 * Performs the quit-room-VIP post with a caller-chosen body. When isFormData is true the map goes
 * through toJsonBody; otherwise the map itself is handed to quitRoomVip. The reply becomes
 * ApiResult<VipInfo>, while the request's tagged analytics record collects the quit flag, response
 * code, envelope code and message, and elapsed time before being tracked. An HTTP failure or
 * envelope code 34567 posts a toast Runnable sharing the record holder; a thrown error is logged,
 * tracked with latencyTolerance -1, followed by a no-network toast and ApiError(-1).
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex
import okhttp3.ResponseBody

suspend fun quitRoomVipPostRetryCoroutine(
    quit: Boolean,
    isFormData: Boolean,
    requestParams: Map<String, Any>
): ApiResult<VipInfo> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    var request: Request? = null
    // The holder is handed to QuitRoomVipSuccessToast, which reads the record's latencyMs when it
    // later runs on the main thread.
    val recordModel = ValueHolder<SelsaVexComponentDefinitions?>()
    return try {
        val call = ApiClient.getService().quitRoomVip(
            body = if (isFormData) {
                 requestParams.toJsonBody()
            } else requestParams
        )
        request = call.request()
        // Without a tag of this class, the value stays null and all record updates and the tracked
        // event carry nothing.
        recordModel.value = request?.tag(SelsaVexComponentDefinitions::class.java)
        recordModel.value?.quit = quit
        // Synchronous call; it must run off the main thread, as quitRoomVipRetryCoroutine
        // arranges.
        val response = call.execute()
        val dataResult: ApiResult<VipInfo>
        if (!response.isSuccessful) {
            val httpError = HttpException(response)
            recordModel.value?.responseCode = httpError.code()
            recordModel.value?.responseMessage = httpError.message()
            dataResult = ApiError(
                errCode = httpError.code(),
                errMessage = ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
            )
        } else {
            recordModel.value?.responseCode = response.code()
            // Branches chosen by VipInfo's runtime class; only a class that is neither String nor
            // ResponseBody reaches the envelope parser.
            dataResult = when {
                String::class.java.isAssignableFrom(VipInfo::class.java) -> ApiSuccess(
                    (response.body()?.string() ?: "") as VipInfo
                )
                ResponseBody::class.java.isAssignableFrom(VipInfo::class.java) -> ApiSuccess(
                    (response.body() ?: throw NullPointerException(
                        "null cannot be cast to non-null type selraren.greater.presponse.documents.headed.IguanaMebershipTaskList"
                    )) as VipInfo
                )
                else -> {
                    // Reads the response envelope field by field; unknown fields are skipped
                    response.body().use {
                        val reader = GsonUtils.getGson().newJsonReader(it?.charStream())
                        // A missing code field leaves -1, so the reply is treated as an error with
                        // an empty message.
                        var errCode = -1
                        var errMessage = ""
                        var data: VipInfo? = null
                        reader.beginObject()
                        while (reader.hasNext()) {
                            when (reader.nextName()) {
                                StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                    val definitions = GsonUtils.getGson().getAdapter(DelayConfig2::class.java).read(reader)
                                    // errCode takes retryCount and errMessage takes label from the
                                    // parsed object.
                                    if (definitions != null) {
                                        errCode = definitions.retryCount
                                        errMessage = definitions.label
                                    }
                                }
                                StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> data =
                                    GsonUtils.getGson().getAdapter(
                                        QuitRoomVipResultTypeToken() as TypeToken<VipInfo?>
                                    ).read(reader)
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        recordModel.value?.latencyTolerance = errCode
                        // Any nonzero code, including 34567, returns ApiError(code, message); only
                        // 0 returns success.
                        if (errCode != 0) {
                            recordModel.value?.latencyMs = errMessage
                            ApiError(errCode, errMessage)
                        } else if (data == null) {
                            // Needs a no-argument constructor on VipInfo; a thrown exception lands
                            // in the catch block as ApiError(-1).
                            ApiSuccess(VipInfo::class.java.newInstance())
                        } else {
                            ApiSuccess(data as VipInfo)
                        }
                    }
                }
            }
        }

        // For example, timestamp 2000 at an elapsed realtime of 2300 records a duration of 300.
        recordModel.value?.run { duration = SystemClock.elapsedRealtime() - timestamp }
        AnalyticsReporter.trackEvent(recordModel.value)
        if (recordModel.value?.latencyTolerance == 34567 || !response.isSuccessful) MainThread.postToMainThread(
            QuitRoomVipSuccessToast(response, recordModel)
        )
        dataResult
    } catch (th: Throwable) {
        Logger2.error(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), th)
        // The catch block rereads the tag from request because recordModel may not have been
        // filled before the failure.
        if (request != null) {
            val recordTmp = request.tag(SelsaVexComponentDefinitions::class.java)
            if (recordTmp != null) {
                recordTmp.responseMessage = th.message
                recordTmp.latencyTolerance = -1
                recordTmp.duration = SystemClock.elapsedRealtime() - recordTmp.timestamp
                AnalyticsReporter.trackEvent(recordTmp)
                recordTmp.let {
                    MainThread.postToMainThread(
                        QuitRoomVipFailureToast(recordTmp)
                    )

                }
            }
        }
        ApiError(
            errCode = -1,
            errMessage = ResourceUtils.getString(R.string.iguana_no_net)
        )
    }
}
