/*
 * Sends the quit-room-VIP request synchronously, maps the reply to ApiResult<VipInfo> and fills in
 * the analytics record found in the request's tag along the way. A non-2xx reply becomes ApiError
 * with the HTTP code. A 2xx reply is read as a JSON envelope: one field, read as DelayConfig2,
 * supplies the code and message, and another supplies VipInfo. The record is then timed and
 * tracked, and a toast Runnable sharing the same holder may be posted; a thrown error is logged,
 * tracked with latencyTolerance -1 and mapped to ApiError(-1).
 */
package unnamed

import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex
import okhttp3.ResponseBody

suspend fun quitRoomVipPostCoroutine(
    quit: Boolean,
    requestParams: Map<String, Any>
): ApiResult<VipInfo> {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    var request: Request? = null
    // Kept in a ValueHolder so that the toast Runnable posted later reads the same record
    // reference filled in here.
    val recordModel = ValueHolder<SelsaVexComponentDefinitions?>()
    return try {
        val call = ApiClient.getService().quitRoomVip(requestParams.toJsonBody())
        request = call.request()
        // The record is the object tagged on the request under this class; when there is none,
        // every safe-call update below does nothing.
        recordModel.value = request?.tag(SelsaVexComponentDefinitions::class.java)
        recordModel.value?.quit = quit
        // execute blocks the calling thread, which is why the wrapper runs this function on the IO
        // dispatcher.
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
            dataResult = when {
                // These checks test VipInfo's class at runtime; unless VipInfo is String or a
                // ResponseBody type, the envelope branch is taken.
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
                        // Starting at -1 means a reply lacking the code field ends up as
                        // ApiError(-1, "") rather than as success.
                        var errCode = -1
                            var errMessage = ""
                        var data: VipInfo? = null
                        reader.beginObject()
                        while (reader.hasNext()) {
                                when (reader.nextName()) {
                                    StringResolver.decode("AQQYXgYeEkstBw0SFR5d=") -> {
                                        val definitions =
                                            GsonUtils.getGson().getAdapter( DelayConfig2::class.java).read(reader)
                                    // A null code object leaves the defaults -1 and "" in place.
                                    if (definitions != null) {
                                            errCode = definitions.retryCount
                                            errMessage = definitions.label
                                    }
                                }
                                    StringResolver.decode("AQQYXgYeEkstEBgHAA===") -> data = GsonUtils.getGson().getAdapter(
                                    QuitRoomVipResultTypeToken()
                                        as TypeToken<VipInfo?>).read(reader)
                                else -> reader.skipValue()
                            }
                        }
                        reader.endObject()
                        recordModel.value?.latencyTolerance = errCode
                        // Only code 0 is success. For example, code 7 with label text gives
                        // ApiError(7, text) and stores the text in latencyMs for the toast.
                        if (errCode != 0) {
                            recordModel.value?.latencyMs = errMessage
                            ApiError(
                                errCode = errCode,
                                errMessage = errMessage
                            )
                        } else if (data == null) {
                            // Code 0 without a data field yields a fresh VipInfo from its
                            // no-argument constructor; if construction throws, the catch below
                            // returns ApiError(-1).
                            ApiSuccess(
                                VipInfo::class.java.newInstance()
                            )
                        } else {
                            ApiSuccess(
                                data as VipInfo
                            )
                        }
                    }
                }
            }
        }
        // Duration is elapsed realtime minus the record's timestamp; for example, timestamp 1000
        // at a current reading of 1450 gives 450.
        recordModel.value?.run { duration = SystemClock.elapsedRealtime() - timestamp }
        AnalyticsReporter.trackEvent(recordModel.value)
        // A toast is posted only for an HTTP failure or when the envelope code equals 34567.
        if (recordModel.value?.latencyTolerance == 34567 || !response.isSuccessful) {
            MainThread.postToMainThread(QuitRoomVipSuccessToast(response, recordModel))
        }
        dataResult
    } catch (th: Throwable) {
        Logger2.error(StringResolver.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), th)
        // request stays null if the failure came before call.request() returned; in that case
        // nothing is tracked and no toast is posted.
        if (request != null) {
            val recordTmp = request.tag(SelsaVexComponentDefinitions::class.java)
            if (recordTmp != null) {
                recordTmp.responseMessage = th.message
                recordTmp.latencyTolerance = -1
                recordTmp.duration = SystemClock.elapsedRealtime() - recordTmp.timestamp
                AnalyticsReporter.trackEvent(recordTmp)
                recordTmp.let {
                    MainThread.postToMainThread(
                        QuitRoomVipFailureToast(
                            recordTmp
                        )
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
