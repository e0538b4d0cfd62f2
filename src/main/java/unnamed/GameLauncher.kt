/*
 * Fetches a mini-game's launch configuration over the network and opens it, either by starting
 * PalertviewdelegateActivity or by handing it to the active room session. openGame runs the fetch
 * inside the block given to ExecutorUtils.runAsync. miniGameInfo makes a blocking Retrofit call on
 * Dispatchers.IO, parses the JSON envelope by hand, tracks a BillingParcelable report and turns
 * the result into a Bundle. The Bundle's ModeKey value then picks the dispatch path in openGame.
 * reportEvent and notifyOpenFailed send tracking events keyed by game id.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers

import unnamed.StringDecoder.decode

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex

/**
 * 游戏启动器
 * 负责小游戏启动、参数构建和事件上报
 */
object GameLauncher {
    @JvmField
    val labelBase = decode("lenUx/7ETMjKzJ/77o+WxJXerQ===")
    /**
     * Used as the event type when notifyOpenFailed reports.
     */
    @JvmField
    val reportTag = decode("msf9x8jFTMj6y5Dk1YytxJn2hpTMwZXp5A===")
    @JvmField
    val queryKey = decode("lenUx/7ETMv9x53Nxo2W0ZbpoZfx3JbuyA===")
    @JvmField
    val errorTag = decode("ldfjyOjfTMnV9ZHy6w===")

    /**
     * 打开游戏
     * @param context 上下文
     * @param gameId 游戏ID
     * @param roomId 房间ID
     * @param reportEntrance 上报入口，为空白时不上报
     */
    @JvmStatic
    fun openGame(context: Context, gameId: Int, roomId: Int, reportEntrance: String) {
        // Masks the shared SelsaVex value with 0xE, which keeps only bits 1 to 3. Masking again
        // leaves the value unchanged, so the repeated copies of this line in this object are
        // idempotent.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        ExecutorUtils.runAsync {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
            // 只处理 roomId == 0 的情况
            if (roomId != 0) return@runAsync
            // A null Bundle ends the launch. It comes from a failed request or from a config with
            // a blank locale or region.
            val params = miniGameInfo(gameId, roomId) ?: return@runAsync
            // Checked after the network fetch because the Activity may have finished while the
            // request was in flight. A non-Activity context skips the check.
            if (context is Activity && (context.isFinishing || context.isDestroyed)) {
                return@runAsync
            }
            // ModeKey holds the config's maxRetries value. A value of 4 routes the params to the
            // room session instead of an Activity.
            val mode = params.getInt(ContactsencryptdataView.ModeKey)
            if (roomId == 0 || mode == 4) {
                // Both the dialog host and its room session must exist, or nothing is launched.
                val host = RoomDialogManager.getInstance()?.hostInstance ?: return@runAsync
                val roomSession = host.roomSession ?: return@runAsync
                launch {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                    val id = ActionRouter.getInstance().roomId
                    // Reads the current room id from ActionRouter, and a value of 0 or below
                    // aborts. Otherwise it is stored as the code of a new VideoInfo before
                    // dispatch, so id 1234 becomes code "1234".
                    if (id <= 0) return@launch
                    ActionRouter.getInstance().setRoomInfo(VideoInfo().apply { setCode(id.toString()) })
                    // An inactive session drops the launch without any message.
                    if (roomSession.isActive) {
                        if (mode == 4) {
                            roomSession.onExtras(gameId, params)
                        } else {
                            launchActivity(context, params)
                        }
                    }
                }
            } else {
                launchActivity(context, params)
            }
        }
        // Reporting does not depend on the async launch. It happens for any non-blank
        // reportEntrance, even if the fetch later fails.
        if (!reportEntrance.isBlank()) {
            reportEvent(gameId, reportEntrance)
        }
    }

    /**
     * 启动小游戏 Activity
     */
    private fun launchActivity(context: Context, params: Bundle) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // Every Bundle entry from miniGameInfo is copied into the Intent as an extra.
        val intent = Intent(context, PalertviewdelegateActivity::class.java).apply {
            putExtras(params)
        }
        ActivityRouter.startActivitySafely(context, intent)
    }

    /**
     * 获取小游戏信息
     * @return Bundle 包含游戏URL等信息，null表示获取失败
     */
    private suspend fun miniGameInfo(gameId: Int, roomId: Int): Bundle? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

        val paramMap = RequestParams.buildParams(gameId, roomId)

        val result = coroutineScope {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
            try {
                withContext(Dispatchers.IO) {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                    var request: Request? = null
                    try {
                        val service = ApiClient.service()
                        val call = service.get(if (true) JsonBodies.wrapParams(paramMap) else paramMap)
                        request = call.request()

                        // The tracking record is attached to the OkHttp request as a tag. When no
                        // BillingParcelable tag is present, every report update below is skipped.
                        var report: BillingParcelable? = request?.tag(BillingParcelable::class.java)
                        report?.flag = true

                        val customResponse = call.execute()

                        // A non-2xx HTTP response becomes an ApiError carrying the HTTP status and
                        // the generic network-error string, and the body is not read.
                        val apiResult = if (!customResponse.isSuccessful) {
                            val throwable = HttpException(customResponse)
                            report?.code = throwable.code()
                            report?.label = throwable.message()
                            val message = ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                            ApiResult.ApiError(throwable.code(), message)
                        } else {
                            report?.code = customResponse.code()
                            var message = ""
                            if (String::class.java.isAssignableFrom(AppConfig2::class.java)) {
                                customResponse.body()?.string()?.let { message = it }
                                ApiResult.ApiSuccess(message as AppConfig2)
                            } else if (ResponseBody::class.java.isAssignableFrom(AppConfig2::class.java)) {
                                ApiResult.ApiSuccess(customResponse.body() as AppConfig2)
                            } else {
                                // The body is parsed as a streaming object and closed by use. Only
                                // two top-level fields are read: one as a DelayConfig2 status and
                                // one as the AppConfig2 payload. All other fields are skipped.
                                customResponse.body().use { responseBody ->
                                    val jsonReader = GsonUtils.gson().newJsonReader(responseBody?.charStream())
                                    jsonReader.beginObject()
                                    // Starts at -1, so a response without the status field counts
                                    // as an error.
                                    var statusCode = -1
                                    var data: AppConfig2? = null
                                    while (jsonReader.hasNext()) {
                                        val nextName = jsonReader.nextName()
                                        if (nextName == decode("AQQYXgYeEkstBw0SFR5d=")) {
                                            val errorBody = GsonUtils.gson().getAdapter(DelayConfig2::class.java).read(jsonReader)
                                            if (errorBody != null) {
                                                statusCode = errorBody.retryCount
                                                message = errorBody.error
                                            }
                                        } else if (nextName == decode("AQQYXgYeEkstEBgHAA===")) {
                                            data = GsonUtils.gson().getAdapter(object : TypeToken<AppConfig2>() {}).read(jsonReader)
                                        } else {
                                            jsonReader.skipValue()
                                        }
                                    }
                                    jsonReader.endObject()

                                    report?.level = statusCode
                                    // Any non-zero status is an error that carries the server's
                                    // message. Status 0 with no payload still succeeds, using an
                                    // AppConfig2 built by reflection, which needs an accessible
                                    // no-argument constructor.
                                    if (statusCode != 0) {
                                        report?.detail = message
                                        ApiResult.ApiError(statusCode, message)
                                    } else if (data == null) {
                                        ApiResult.ApiSuccess(AppConfig2::class.java.newInstance())
                                    } else {
                                        ApiResult.ApiSuccess(data)
                                    }
                                }
                            }
                        }

                        report?.let {
                            // Elapsed time is measured from the report's own timestamp on the
                            // monotonic clock.
                            it.duration = SystemClock.elapsedRealtime() - (report?.timestamp ?: 0L)
                        }
                        AnalyticsReporter.trackEvent(report)

                        // A toast is shown after an HTTP failure, with the network-error string.
                        // It is also shown when the report level equals the literal compared here,
                        // with the report's detail text.
                        if (report?.level == 34567 || !customResponse.isSuccessful) {
                            // Toasts are posted to the main thread because this block runs in the
                            // Dispatchers.IO context.
                            MainThread.postToMainThread(Runnable {
                                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                                val appContext = Strategycentertadvappinfo.getInstance()
                                ToastHelper.show(appContext, if (customResponse.isSuccessful) report?.detail else ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                            })
                        }

                        apiResult
                    } catch (th: Throwable) {
                        Logger2.log(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), th)
                        request?.tag(BillingParcelable::class.java)?.let {
                            it.label = th.message
                            it.level = -1
                            it.duration = SystemClock.elapsedRealtime() - it.timestamp
                            AnalyticsReporter.trackEvent(it)
                            MainThread.postToMainThread(Runnable {
                                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                                val appContext = Strategycentertadvappinfo.getInstance()
                                ToastHelper.show(appContext, ResourceUtils.getString(R.string.iguana_no_net))
                            })
                        }
                        val errorMessage = ResourceUtils.getString(R.string.iguana_no_net)
                        ApiResult.ApiError(-1, errorMessage)
                    }
                }
            } catch (th: Throwable) {
                // Cancellation is rethrown so the coroutine stops instead of being turned into an
                // error result.
                if (th is CancellationException) throw th
                Logger2.log(decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), th)
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }

        // The cast below relies on JsonBodies.isSuccess accepting only ApiSuccess results.
        if (JsonBodies.isSuccess(result)) {
            val data = (result as ApiResult.ApiSuccess<AppConfig2>).data
            val locale = data.locale
            // A null or blank locale or region makes the method return null.
            if (locale != null && !locale.isBlank()) {
                val region = data.region
                if (region != null && !region.isBlank()) {
                    val maxRetries = data.maxRetries
                    // ModeStore is updated on every success that passes these checks. It records
                    // options when maxRetries is 6, and null otherwise.
                    if (maxRetries == 6) {
                        ModeStore.record(data.options)
                    } else {
                        ModeStore.record(null)
                    }

                    val maxRetries2 = data.maxRetries
                    // Modes 0 and 4 use locale unchanged. Any other mode rebuilds it with added
                    // query parameters.
                    if (maxRetries2 != 0 && data.maxRetries != 4) {
                        val urlStr = Uri.parse(data.locale)
                        val queryParameterNames = urlStr.getQueryParameterNames()
                        var keyFound = queryParameterNames?.contains(decode("AQ4EQwAU=")) ?: false
                        val uriBuilder = urlStr.buildUpon()
                        val extras = data.extras
                        if (extras != null) {
                            // Each extras entry is appended as a query parameter, and a null value
                            // becomes an empty one. appendQueryParameter adds a name even if it
                            // already exists, so a key present in both locale and extras appears
                            // twice.
                            for ((key, value) in extras) {
                                if (key == decode("AQ4EQwAU=")) {
                                    keyFound = true
                                }
                                uriBuilder.appendQueryParameter(key, value ?: "")
                            }
                        }
                        // The current ActionRouter room id is appended only when the key appears
                        // in neither the URL nor extras. For example, mode 3 with two extras
                        // entries, neither of them that key, and roomId 0 adds three parameters.
                        if (roomId <= 0 && !keyFound) {
                            uriBuilder.appendQueryParameter(decode("AQ4EQwAU="), ActionRouter.getInstance().roomId.toString())
                        }
                        val queryArgName = uriBuilder.toString()
                        val bundle = Bundle().apply {
                            putInt(ContactsencryptdataView.ModeKey, data.maxRetries)
                            putString(ContactsencryptdataView.TitleKey, data.region)
                            putString(ContactsencryptdataView.UrlKey, queryArgName)
                            putFloat(ContactsencryptdataView.RatioKey, data.scale)
                            putString(ContactsencryptdataView.TitleArgKey, "")
                        }
                        return bundle
                    } else {
                        val bundle = Bundle().apply {
                            putInt(ContactsencryptdataView.ModeKey, data.maxRetries)
                            putString(ContactsencryptdataView.TitleKey, data.region)
                            putString(ContactsencryptdataView.UrlKey, data.locale)
                            putFloat(ContactsencryptdataView.RatioKey, data.scale)
                            putString(ContactsencryptdataView.TitleArgKey, "")
                            // Only mode 4 gets ExtraDataKey, a string formatted from gameId.
                            // openGame then passes it to roomSession.onExtras.
                            if (data.maxRetries == 4) {
                                putString(ContactsencryptdataView.ExtraDataKey, StringDecoder.format("GgYeTwcRPg1DUkg==", gameId))
                            }
                        }
                        return bundle
                    }
                }
            }
        }
        return null
    }

    /**
     * 打开拼接后的链接并上报事件
     */
    fun notifyOpenFailed(context: Context, gameId: Int, code: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // The formatted URL takes gameId, code and a fixed 0, in that order. The failure is then
        // reported with reportTag as the event type.
        ActivityRouter.openUrl(context, StringDecoder.format("EhEbFEZfBkEGGz4SDA4RDhEMSyYNCRZcAkkcEQ9PLVdIVVBNXAAUXEcVARgdADQNW1ZTCAAbFh4yH08dBRITGxMMEg8KcUpDRx0==", gameId, code, 0))
        reportEvent(gameId, reportTag)
    }

    /**
     * 上报游戏事件
     */
    private fun reportEvent(gameId: Int, eventType: String) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // The track builder carries the game id as a string parameter, and eventType is sent
        // alongside it.
        CommonUtils.sendRequest(
            "FAAGSzYVD1oAFRcQBA===",
            EventParams.TrackBuilder(decode("EhEbcQ4RDEstFxUaAgA==")).put(decode("FAAGSzYEGF4X="), gameId.toString()),
            eventType
        )
    }
}
