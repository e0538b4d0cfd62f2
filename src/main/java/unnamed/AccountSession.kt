/*
 * Manages a user's session from login to teardown. A login attempt goes through three steps:
 * startLoginWithParams records the login type in LoginState and builds a parameter map for
 * RequestSigner, requestLogin posts the login call, and the result is spread into session, chat,
 * analytics and launch-intent state. LoginState is shared process-wide. It holds the current login
 * type and a display name derived from it, and requestLogin's failure report reads that name. The
 * ban, lock and refresh paths each run clearSessionData first and then start a new activity with
 * NEW_TASK and CLEAR_TASK. exitApp skips clearing and kills the process.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.FootmarksetmusiccellActivity
import selraren.greater.safely.inroom.category.LcdvideodetailplayerviewActivity
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity
import unnamed.Request
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import retrofit2.HttpException
import sak.ipa.rty.R
import selsavex.SelsaVex

object AccountSession {

    /**
     * Both fields are plain mutable vars with no locking. They are written by setState, which
     * startLoginWithParams and launchStartupActivity call, and read from coroutines and the main
     * thread.
     */
    object LoginState {

        @JvmField
        var state: Int = 0

        @JvmField
        var stateName: String = StringDecoder.decode("Jg8AQAYHDw===")

        @JvmStatic
        val isState8: Boolean
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return state == 8
            }

        @JvmStatic
        val isState4: Boolean
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return state == 4
            }

        @JvmStatic
        val isState7: Boolean
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return state == 7
            }

        @JvmStatic
        val isState1: Boolean
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return state == 1
            }

        @JvmStatic
        val currentState: Int
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return state
            }

        /**
         * Read by requestLogin when it sends its failure tracking event.
         */
        val currentStateName: String
            get() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                return stateName
            }

        /**
         * The name is recomputed only for positive states. setState(7) picks the isState7 name,
         * and setState(3) gets the fallback name. setState(0) or a negative value leaves the
         * previous name, so after a logout the last login type's name is kept.
         */
        fun setState(state: Int) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

            this.state = state
            if (state > 0) {
                this.stateName = when {
                    isState7 -> StringDecoder.decode("NA4ESQUV=")
                    isState8 -> StringDecoder.decode("NQAISwsfDkU==")
                    isState1 -> StringDecoder.decode("lejgyPXK=")
                    isState4 -> StringDecoder.decode("Jw4ASwc==")
                    else -> StringDecoder.decode("Jg8AQAYHDw===")
                }
            }
            // Logs every change, including resets to 0, with the new state formatted into the
            // message.
            Logger2.logDebug(
                StringDecoder.decode("Pw4MRwckGF4X="),
                StringDecoder.decodeFormat("BxgbS1MZBlsTGhgsQloIWA===", state)
            )
        }
    }

    @JvmField
    val TAG: String = StringDecoder.decode("OgYeTwcRLUEVHRc/DgxBHAQ0WhsY=")

    /**
     * A non-empty message is used as given for any type. An empty message of type 1 becomes the
     * ban text, formatted with the cached nick and uid. If no current info is cached, it uses an
     * empty nick and the app's userId instead. Any other type with an empty message gets the
     * blockade text.
     */
    @JvmStatic
    fun showBanScreen(type: Int, message: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var msg = message
        if (1 == type && StringFormatter.isEmpty(msg)) {
            val currentInfo = InfoCache.getInstance().currentInfo
            if (currentInfo != null) {
                msg = StringFormatter.format(
                    ResourceUtils.getString(R.string.iguana_user_be_ban),
                    currentInfo.nick,
                    currentInfo.uid
                )
            } else {
                msg = StringFormatter.format(
                    ResourceUtils.getString(R.string.iguana_user_be_ban),
                    "",
                    Strategycentertadvappinfo.getInstance().userId
                )
            }
        } else if (StringFormatter.isEmpty(msg)) {
            msg = ResourceUtils.getString(R.string.iguana_account_blockade)
        }

        // The message is built before clearing, so it reads the info cache as it stood before
        // teardown.
        this.clearSessionData()
        val app = Strategycentertadvappinfo.getInstance()
        val intent = Intent(app, FootmarksetmusiccellActivity::class.java)
        // Logout type 4 marks this ban path. openLockedScreen sends 3 and no message extra.
        intent.putExtra(FootmarksetmusiccellActivity.EXTRA_LOGOUT_TYPE, 4)
        intent.putExtra(FootmarksetmusiccellActivity.EXTRA_MESSAGE, msg)
        // NEW_TASK is needed because the activity starts from the application context. CLEAR_TASK
        // drops the existing back stack, so the user cannot navigate back into session screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        ActivityRouter.startActivitySafely(Strategycentertadvappinfo.getInstance(), intent)
    }

    /**
     * Unbinds and then stops the tracking service, closes every cache database, and kills its own
     * process, so nothing after killProcess runs. Session data is not cleared here, so the stored
     * login flags survive for hasActiveState on the next start.
     */
    @JvmStatic
    fun exitApp() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        Strategycentertadvappinfo.getInstance().unbindTrackingService()
        Strategycentertadvappinfo.getInstance().stopTrackingService()
        CacheDatabaseManager.getInstance(Strategycentertadvappinfo.getInstance()).closeAll()
        Process.killProcess(Process.myPid())

    }

    @JvmStatic
    fun hasActiveState(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return UserPrefs.getInstance().hasLogin() || UserPrefs.getInstance().hasToken() || UserPrefs.getInstance().hasSession()
    }

    /**
     * Same teardown as showBanScreen, but with logout type 3 and no message.
     */
    @JvmStatic
    fun openLockedScreen() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        this.clearSessionData()//清除用户的敏感信息
        val app = Strategycentertadvappinfo.getInstance()
        val intent = Intent(app, FootmarksetmusiccellActivity::class.java)
        intent.putExtra(FootmarksetmusiccellActivity.EXTRA_LOGOUT_TYPE, 3)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        ActivityRouter.startActivitySafely(Strategycentertadvappinfo.getInstance(), intent)
    }

    /**
     * Passes 0 for diamond and vipLevel, so both keys are left out of the request map.
     */
    @JvmStatic
    fun startLogin(context: Activity?, listener: LoginListener?, loginType: Int, token: String?, account: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        startLoginWithParams(context, listener, loginType, token, account, 0, 0)
    }

    /**
     * Records the login type and credentials synchronously, then returns while a coroutine builds
     * the request parameters and hands a snapshot to RequestSigner.
     */
    @JvmStatic
    fun startLoginWithParams(
        context: Activity?,
        listener: LoginListener?,
        loginType: Int,
        token: String?,
        account: String?,
        diamond: Int,
        vipLevel: Int
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // A null or empty token returns before any dialog, listener or state change happens.
        if (token.isNullOrEmpty()) {
            return
        }
        // The wait dialog is shown only on a live activity. A null or finishing context still
        // continues the login.
        if (context != null && !context.isFinishing && !context.isDestroyed) {
            DialogHelper.showMessageDialog(context, ResourceUtils.getString(R.string.iguana_wait_a_moment), true)
        }
        // A null listener keeps whichever listener SessionManager already holds.
        if (listener != null) {
            SessionManager.getInstance().setListener(listener)
        }

        // The type is set before the coroutine starts, so LoginState shows the attempt at once.
        LoginState.setState(loginType)
        // The token goes into the app's language field and the account into region. requestLogin
        // later returns early unless its account argument equals this language value.
        Strategycentertadvappinfo.getInstance().language = token
        Strategycentertadvappinfo.getInstance().region = account
        ExecutorUtils.launchInScope {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val params = HashMap<String, Any>()
            params[StringDecoder.decode("EgIfRwYe=")] = StringDecoder.decode("Hw4MRwdeAk8eGA===")
            params[StringDecoder.decode("BxgbSw===")] = loginType
            params[StringDecoder.decode("AwAYXR4U=")] = account ?: ""
            params[StringDecoder.decode("EgIIQRweFQ===")] = token ?: ""
            params[StringDecoder.decode("FgweQggEDlw==")] = 0
            // Wi-Fi is checked first: 2 for Wi-Fi, 1 for mobile, 0 when neither applies.
            var networkType = 0
            if (NetworkUtils.isWifi(Strategycentertadvappinfo.getInstance())) {
                networkType = 2
            } else if (NetworkUtils.isMobile(Strategycentertadvappinfo.getInstance())) {
                networkType = 1
            }

            params[StringDecoder.decode("GhI7XAYIGA===")] = networkType
            val netInfo = NetworkUtils.getNetInfo()
            if (netInfo != null) {
                // A null operator name is sent as an empty string. With no net info, the key is
                // left out.
                params[StringDecoder.decode("HQQf=")] = if (netInfo.operatorName != null) netInfo.operatorName else ""
            }

            // Zero means the value was not supplied, so that key is left out. startLogin always
            // lands here.
            if (vipLevel != 0) {
                params[StringDecoder.decode("HQQcaAtCLUEVHRc==")] = vipLevel
            }

            if (diamond != 0) {
                params[StringDecoder.decode("EQgFSjwZBQ===")] = diamond
            }

            // The value joins the OS release, a decoded separator and the app's version name.
            params[StringDecoder.decode("BQQZXQAfDw===")] =
                Build.VERSION.RELEASE + StringDecoder.decode("SQ===") + AppProcessInfo.getVersionName(
                    Strategycentertadvappinfo.getInstance()
                )
            params[StringDecoder.decode("FwQdRwoVKEo==")] =
                AppInfo.getAppKey(Strategycentertadvappinfo.getInstance())
            params[StringDecoder.decode("FwQdRwoVKEAUGw===")] = AppInfo.getDeviceId()
            try {
                val pushtoken = FirebaseMessaging.getInstance().token
                // With no executor given, the Tasks API runs this listener on the main thread. If
                // it fires after the snapshot below has been taken, only cachedEnv changes for
                // this request. The lock keeps its write from racing the copy.
                val listener2 = pushtoken.addOnSuccessListener { dev_id ->
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    synchronized(params) {
                        params[StringDecoder.decode("FwQdRwoVPlodHxwd=")] = dev_id ?: ""
                    }
                    AppConfig.cachedEnv = dev_id
                }

                // Gives the token task one short chance to finish before reading it
                if (!listener2.isComplete) {
                    Thread.sleep(10)
                }
                // The Tasks API's getResult throws if the task has not finished after the short
                // wait. The catch below absorbs that, and the request goes out without the device
                // token.
                val deviceToken = listener2.result
                // An empty token is not written, so no empty value replaces one the listener may
                // already have stored.
                if (!TextUtils.isEmpty(deviceToken)) {
                    synchronized(params) {
                        params[StringDecoder.decode("FwQdRwoVPlodHxwd=")] = deviceToken
                    }
                    AppConfig.cachedEnv = deviceToken
                }
            } catch (e: Exception) {
                // Every failure in the token lookup is only logged, and signing still happens.
                Logger2.logWarn(TAG, StringDecoder.decode("FAQfegYbBEBSEBwFCAhLNgQORRcaRA===") + e.message)
            }

            // The copy is taken under the same lock as the listener writes, so RequestSigner gets
            // a map that later listener calls cannot change.
            RequestSigner.sign(synchronized(params) { HashMap(params) }, token)
        }
    }

    @JvmStatic
    fun requestRefresh() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Logging out runs off the main thread; the login screen then opens on it.
        ExecutorUtils.executeOnCachedExecutor { logoutSilently() }
    }

    /**
     * Does nothing unless the account matches the stored value. A missing token fails at once.
     * Otherwise the call runs on IO and its parsed result goes to handleResult. Every call that
     * gets past the match check ends by uploading a timing log, and any non-200 outcome also sends
     * a failure tracking event.
     */
    fun requestLogin(loginType: Int, account: String, loginToken: String?, meaning: String?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        ExecutorUtils.launchInScope {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Returns early when the app's stored language value differs from this account.
            if (Strategycentertadvappinfo.getInstance().language != account) {
                return@launchInScope
            }
            // Uses elapsedRealtime, so the reported duration is not affected by wall-clock
            // changes.
            val loginStart = SystemClock.elapsedRealtime()
            // Stays -1 on the missing-token path, becomes 200 on success and takes the API code on
            // failure. Only 200 skips the failure event.
            var statusCode = -1
            var responseMsg = ""
            var accountStr = ""
            var videoStr = ""

            // A null or empty login token is treated as a failure. meaning becomes the message,
            // the in-progress flag is cleared, state is saved with code 0, and listeners are
            // notified with code 604.
            if (loginToken == null || loginToken.length == 0) {
                responseMsg = meaning ?: ""
                Strategycentertadvappinfo.loginInProgress = false
                SessionManager.getInstance().saveState(0, responseMsg)
                SessionManager.getInstance().notifyState(0, 604, null)
                accountStr = StringDecoder.decode("ltv/yf3YhoPMken+hM+fgcTE=")
                videoStr = StringDecoder.decode("ltv/yf3YhoPMken+hM+fgcTEwc74nMn1jLrBle6BmvfEm8PAy+b9hpLknNbi=")
            } else {
                val params = LinkedHashMap<String, String>()
                params[HttpClientProvider.REQ_TOKEN] = loginToken
                params[StringDecoder.decode("EgIfRwYe=")] = StringDecoder.decode("Hw4MRwdeAk8eGA===")
                // The literal equals the package of the R class imported here.
                params[HttpClientProvider.REQ_KEY] = "sak.ipa.rty"
                // coroutineScope suspends until the IO work returns, so result is complete before
                // handleResult runs. The outer catch turns any error other than cancellation into
                // Failure(-1).
                val result: ApiResult<Map<String, String?>> = coroutineScope {
                    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                    try {
                        withContext(Dispatchers.IO) {
                            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                            var request: Request? = null
                            try {
                                val call = ApiClient.getService().login(encryptParams(params))
                                request = call.request()
                                // The stats tag may be absent, so every write to it is null-safe.
                                // The flag is set before the call runs.
                                val stat = request?.tag(BillingParcelable::class.java)
                                stat?.flag = true
                                // execute is the blocking Retrofit call, which is why this block
                                // runs on the IO dispatcher.
                                val response = call.execute()
                                val reply: ApiResult<Map<String, String?>>
                                // For a non-2xx response, HttpException supplies the code and
                                // message for the stats tag. The caller gets Failure with that
                                // HTTP code and the network-error text.
                                if (!response.isSuccessful) {
                                    val httpException = HttpException(response)
                                    stat?.code = httpException.code()
                                    stat?.label = httpException.message()
                                    reply = ApiResult.Failure(
                                        httpException.code(),
                                        ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                    )
                                } else {
                                    stat?.code = response.code()
                                    var errorMsg = ""
                                    // The body is read according to the expected result type, a string map here
                                    if (String::class.java.isAssignableFrom(Map::class.java)) {
                                        val text = response.body()?.string() ?: ""
                                        reply = ApiResult.Success(text as Map<String, String?>)
                                    } else if (ResponseBody::class.java.isAssignableFrom(Map::class.java)) {
                                        reply = ApiResult.Success(response.body() as Map<String, String?>)
                                    } else {
                                        // use closes the body after parsing. One object is read as
                                        // a stream: one field as ErrorBody, one as a string map,
                                        // and every other field is skipped.
                                        reply = response.body().use { body ->
                                            val jsonReader = GsonUtils.gson().newJsonReader(body?.charStream())
                                            jsonReader.beginObject()
                                            // Starts at -1, so a body without the status field
                                            // becomes Failure(-1, "").
                                            var code = -1
                                            var data: Map<String, String?>? = null
                                            while (jsonReader.hasNext()) {
                                                val name = jsonReader.nextName()
                                                if (name == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                                    val status = GsonUtils.gson()
                                                        .getAdapter(ErrorBody::class.java)
                                                        .read(jsonReader)
                                                    if (status != null) {
                                                        // The status object's retryCount is used as the
                                                        // result code and its label as the message.
                                                        code = status.retryCount
                                                        errorMsg = status.label
                                                    }
                                                    continue
                                                }
                                                if (name == StringDecoder.decode("AQQYXgYeEkstEBgHAA===")) {
                                                    data = GsonUtils.gson()
                                                        .getAdapter(object : TypeToken<Map<String, String>>() {})
                                                        .read(jsonReader)
                                                    continue
                                                }
                                                jsonReader.skipValue()
                                            }
                                            jsonReader.endObject()
                                            stat?.level = code
                                            // A non-zero code fails with the server message, also
                                            // stored in stat.detail for the toast below. A zero
                                            // code with no data field becomes Success(emptyMap()).
                                            if (code != 0) {
                                                stat?.detail = errorMsg
                                                ApiResult.Failure(code, errorMsg)
                                            } else if (data == null) {
                                                ApiResult.Success(emptyMap<String, String?>())
                                            } else {
                                                ApiResult.Success(data)
                                            }
                                        }
                                    }
                                }
                                // If there is no stats tag, nothing is timed and trackEvent
                                // receives null.
                                stat?.duration = SystemClock.elapsedRealtime() - (stat?.timestamp ?: 0L)
                                AnalyticsReporter.trackEvent(stat)
                                // 34567 is a business code whose message is shown to the user
                                if (stat?.level == 34567 || !response.isSuccessful) {
                                    MainThread.postToMainThread(Runnable {
                                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                                        val app = Strategycentertadvappinfo.getInstance()
                                        // On a successful HTTP response this is the server's
                                        // message for code 34567. Otherwise it is the
                                        // network-error text.
                                        val str = if (response.isSuccessful) stat?.detail else
                                            ResourceUtils.getString(R.string.iguana_join_room_service_net_error)

                                        ToastHelper.showToast(app, str)
                                    })
                                }
                                reply
                            } catch (e: Throwable) {
                                Logger2.logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                                request?.tag(BillingParcelable::class.java)?.apply {
                                    label = e.message
                                    level = -1
                                    duration = SystemClock.elapsedRealtime() - timestamp
                                    AnalyticsReporter.trackEvent(this)
                                    MainThread.postToMainThread(Runnable {
                                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                                        ToastHelper.showToast(
                                            Strategycentertadvappinfo.getInstance(),
                                            ResourceUtils.getString(R.string.iguana_no_net)
                                        )
                                    })
                                }
                                ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
                            }
                        }
                    } catch (e: Throwable) {
                        // Cancellation is rethrown so that cancelling the coroutine still stops it
                        // instead of being reported as a network failure.
                        if (e is CancellationException) throw e
                        Logger2.logError(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                        ApiResult.Failure(-1, ResourceUtils.getString(R.string.iguana_no_net))
                    }
                }

                // The first lambda handles Success and the second handles Failure.
                result.handleResult(
                    { res ->
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        val data = res.data
                        // 200 marks success for the upload log and suppresses the failure tracking
                        // event.
                        statusCode = 200
                        val loginState = StringFormatter.toIntSafe(data[StringDecoder.decode("Hw4MRwcgAEkX=")])
                        val commerceId = StringFormatter.toIntSafe(data[StringDecoder.decode("AAQIQQcUMU8VEQ===")])
                        val offerDialog = data[StringDecoder.decode("Bgg0XR0RFVsB=")]

                        // The tab setting changes only when the key is present. String.toBoolean
                        // is true only for "true", ignoring case, so any other value disables it.
                        if (offerDialog != null) {
                            var offer = false
                            try {
                                offer = offerDialog.toBoolean()
                            } catch (ignored: Exception) {
                            }

                            TabStyler.setEnabled(offer)
                        }
                        val isFirst: Boolean
                        // Only when no launch target is stored yet: the target becomes
                        // PanspaceinfocellActivity and the login state and commerce id are added
                        // to the launch intent. The isFirst flag set here gates the tracking
                        // messages below.
                        if (TextUtils.isEmpty(Strategycentertadvappinfo.getInstance().launchTarget())) {
                            Strategycentertadvappinfo.getInstance()
                                .updateLaunchTarget(PanspaceinfocellActivity::class.java.name)
                            val intent = Strategycentertadvappinfo.getInstance().launchIntent() ?: Intent()
                            intent.putExtra(StringDecoder.decode("GRQGXg==="), loginState)
                            intent.putExtra(StringDecoder.decode("EAkCQg0vC1sfBA==="), commerceId)
                            Strategycentertadvappinfo.getInstance().updateLaunchIntent(intent)
                            isFirst = true
                        } else {
                            isFirst = false
                        }
                        // The server value is taken as seconds and stored in milliseconds: 90
                        // becomes 90000.
                        GiftPrefs.instance.time =
                            StringFormatter.toLongSafe(data[StringDecoder.decode("AQQMWgAdBA===")]) * 1000
                        // The whole data map is stored as JSON before listeners are notified with
                        // state 1 and code 0.
                        SessionManager.getInstance().updateState(true, GsonUtils.toJson(data))
                        SessionManager.getInstance().notifyState(1, 0, null)
                        // Falls back to 1 when the value cannot be read, and clearSessionData
                        // resets it to 0.
                        Strategycentertadvappinfo.getInstance().appState =
                            StringFormatter.toIntOrDefault(data[StringDecoder.decode("ABUKWgwvF08eARw==")], 1)
                        AnalyticsReporter.initSensorsData()
                        AnalyticsReporter.initCrashReport()

                        // Both values come straight from the response map and may be null when
                        // their keys are absent.
                        ChatManager.getInstance()
                            .login2(
                                data[StringDecoder.decode("GgUOQB0ZB0cXBg===")],
                                data[StringDecoder.decode("BhIOXDoZBg===")]
                            )
                        ChatManager.getInstance()
                            .setGroupId(data[StringDecoder.decode("AQQMRwYeJlwdAQk6BQ===")] ?: "")
                        AnalyticsReporter.fetchRemoteConfig()
                        // Only the first login sends a message, one per loginState from 0 to 3.
                        // Any other value sends none.
                        if (isFirst) {
                            when (loginState) {
                                0 -> {
                                    UiHelpers.sendMessage(
                                        "ldXVy8bJ=",
                                        EventParams.TrackBuilder(
                                            StringDecoder.decode("EhEbcQUfBkccJBYACB9HBh4==")
                                        ),
                                        StringDecoder.decode("Hw4MRwcvEUEBHQ0aDgU==")
                                    )
                                }

                                1 -> {
                                    UiHelpers.sendMessage(
                                        "luvDyOnx=",
                                        EventParams.TrackBuilder(
                                            StringDecoder.decode("EhEbcQUfBkccJBYACB9HBh4==")
                                        ),
                                        StringDecoder.decode("Hw4MRwcvEUEBHQ0aDgU==")
                                    )
                                }

                                2 -> {
                                    UiHelpers.sendMessage(
                                        "ldfjyOjf=",
                                        EventParams.TrackBuilder(
                                            StringDecoder.decode("EhEbcQUfBkccJBYACB9HBh4==")
                                        ),
                                        StringDecoder.decode("Hw4MRwcvEUEBHQ0aDgU==")
                                    )
                                }

                                3 -> {
                                    UiHelpers.sendMessage(
                                        "len6yfP0=",
                                        EventParams.TrackBuilder(
                                            StringDecoder.decode("EhEbcQUfBkccJBYACB9HBh4==")
                                        ),
                                        StringDecoder.decode("Hw4MRwcvEUEBHQ0aDgU==")
                                    )
                                }
                            }
                        }
                    },
                    {
                        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
                        // The API code becomes the reported status, and the whole failure,
                        // serialized as JSON, is saved, logged and sent as the failure detail.
                        statusCode = it.code
                        responseMsg = GsonUtils.toJson(it)
                        SessionManager.getInstance().saveState(it.code, responseMsg)
                        SessionManager.getInstance().notifyState(0, it.code, it.message)
                        // Posts event -400 as non-cancelable after listeners have been notified of
                        // the failure.
                        val event = EventDispatcher.Event(-400)
                        event.cancelable = false
                        EventDispatcher.getInstance().post2(event)
                        accountStr = StringDecoder.decode("lf3my+PRhLfakvfWhOSNjNTQxsbR=")
                        videoStr = responseMsg
                    }
                )
            }

            // Built on every path that passed the account check, with the elapsed time in
            // milliseconds. A JSONException only prints its stack trace, and both uploads are
            // skipped.
            val ext = JSONObject()
            try {
                ext.put(StringDecoder.decode("BggP="), Strategycentertadvappinfo.getInstance().userId)
                ext.put(StringDecoder.decode("EgIIQRweFQ==="), account)
                ext.put(StringDecoder.decode("BwgGSwUfD0k=="), SystemClock.elapsedRealtime() - loginStart)
                ext.put(StringDecoder.decode("AQQYbQYUBA==="), statusCode)
                ext.put(StringDecoder.decode("AAgMQAgEFFwXJw0SFR5d="), loginType)
                ext.put(StringDecoder.decode("AQQY="), responseMsg)
                AnalyticsReporter.uploadLog(StringDecoder.decode("BhIOXDYcDkkbGg==="), ext.toString())
                // Sent for every non-200 status, including the -1 of the missing-token path,
                // together with the current login state name.
                if (200 != statusCode) {
                    EventParams.TrackBuilder(StringDecoder.decode("EhEbcQUfBkccKx8SCAc=="))
                        .put(StringDecoder.decode("FQACQjYTCU8cGhwf="), LoginState.currentStateName)
                        .put(StringDecoder.decode("FQACQjYCBE8BGxc=="), accountStr)
                        .put(StringDecoder.decode("FQACQjYECF4=="), videoStr)
                        .build().send()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

    }

    /**
     * Runs on the cached executor when called from requestRefresh. Clearing happens there, and the
     * activity launch is posted to the main thread.
     */
    @JvmStatic
    private fun logoutSilently() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        this.clearSessionData()
        MainThread.postToMainThread { launchStartupActivity() }
    }

    /**
     * Dismisses any dialog, then picks a screen. Login type 1 reopens FootmarksetmusiccellActivity
     * prefilled from the stored language value, and every other type opens
     * LcdvideodetailplayerviewActivity.
     */
    @JvmStatic
    private fun launchStartupActivity() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        DialogHelper.dismissDialog()
        val intent: Intent
        if (LoginState.isState1) {
            val app = Strategycentertadvappinfo.getInstance()
            intent = Intent(app, FootmarksetmusiccellActivity::class.java)
            val language = Strategycentertadvappinfo.getInstance().language
            var lang: Array<String>? = null
            if (language != null) {
                // Splits with limit 0 and drops trailing empty parts. Fewer than two parts means
                // no prefill extras.
                lang = Regex(StringDecoder.decode("Xg===")).split(language, 0)
                    .dropLastWhile { it.isEmpty() }
                    .toTypedArray()
            }

            if (lang != null && lang.size > 1) {
                intent.putExtra(
                    FootmarksetmusiccellActivity.EXTRA_COUNTRY_CODE,
                    lang[0].replace(StringDecoder.decode("WA==="), "").toInt()
                )
                intent.putExtra(FootmarksetmusiccellActivity.EXTRA_ACCOUNT, lang[1])
            }
        } else {
            intent =
                Intent(Strategycentertadvappinfo.getInstance(), LcdvideodetailplayerviewActivity::class.java)
        }

        // The state and the stored language value are reset only after the intent has read them
        // above. Reversing this order would lose both the branch choice and the prefill.
        LoginState.setState(0)
        Strategycentertadvappinfo.getInstance().language = null
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        ActivityRouter.startActivitySafely(Strategycentertadvappinfo.getInstance(), intent)
    }

    /**
     * Destroys the room view first, then blanks the stored item's image URL and logs out of
     * Facebook, both inside one try. A failure there is printed and the remaining resets still
     * run.
     */
    private fun clearSessionData() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe

        RoomController.getInstance().destroyView()
        try {
            val auth = GiftPrefs.instance.item
            if (auth != null) {
                auth.imageUrl = ""
                // The modified item is assigned back so GiftPrefs gets the blanked URL.
                GiftPrefs.instance.item = auth
            }
            // LoginManager.logOut is called only when a Facebook access token is current.
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        //清除用户的敏感信息
        ChatManager.getInstance().logout2()
        SessionCleaner.clear()
        SessionManager.getInstance().clearListener()
        // Undoes the appState value that requestLogin sets on success.
        Strategycentertadvappinfo.getInstance().appState = 0
        SessionReset.clearSession()
        AccountManager2.resetSession()
        AnalyticsReporter.logoutSensors()
        ConfigRefresher.reset()
        RegionManager.regionMap.clear()
        FloatingScreenManager.resetFloatingState()
        BlacklistManager.getInstance().clearBlocked()
        InviteStatusManager.clearListener()
    }

}
