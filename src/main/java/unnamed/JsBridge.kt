/*
 * Connects a web page to the hosting screen: the page calls the single `@JavascriptInterface`
 * method `sendData` with a JSON object naming an action and carrying one string parameter, and
 * `sendData` picks a handler by comparing that action against decoded constants. Each handler acts
 * on the hosting `webView`, on its activity, on other screens it starts, or on app-wide
 * singletons, and returns a string that goes back to the page. Most handlers return "" and push
 * any data back later through `webView.callJs`. `evaluateScriptSync` is the one blocking path: it
 * waits on a latch that the companion's `deliverResult` releases after storing the result. The
 * companion also caches `otherData`, which is read from an asset once when the class is loaded.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.webkit.JavascriptInterface
import java.nio.charset.StandardCharsets
import java.util.Collections
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.EnginecontrollerviewActivity
import selraren.greater.safely.inroom.category.MessageservicegroupguideruletaskActivity
import selraren.greater.safely.inroom.category.avatar.SelfUserInfoActivity
import selraren.greater.safely.inroom.qualifier.PanspaceinfocellActivity
import selraren.greater.safely.inroom.recyler.FxzoomblurparamsActivity
import org.json.JSONException
import org.json.JSONObject

/**
 * Each handler reaches the hosting screen through `webView.activity`, so the bridge must not
 * outlive that view.
 */
class JsBridge constructor(private val webView: ContactsencryptdataView) {
    /**
     * Together with `longDelay`, read only by `computeDelay`, which adds both to the requested
     * delay.
     */
    private var shortDelay: Long = 300
    private var longDelay: Long = 400

    companion object {
        /**
         * Log tag for the `Logger2` calls below, decoded once during class initialization.
         */
        private val TAG = StringResolver.decode("JAQJeAAVFm0dGg8WEx8==")

        // Read from a bundled asset, decoded and unlocked once when the class is loaded.
        private val otherData: String = runBlocking(ExecutorUtils.getCoroutineScope().coroutineContext) {
            // Because this runs in the companion initializer, the thread that first touches the
            // class blocks until the asset is read, decoded and unlocked, and any exception here
            // fails class initialization.
            return@runBlocking ByteCodec.decode(
                StreamUtils.readAll(
                    Strategycentertadvappinfo.getInstance().assets.open(StringResolver.decode("GgYeTwcRPkEGHBwBTwhBBxYISQ===")),
                    true
                )
            ).let { AccountBinder.unlock(it, "sak.ipa.rty") }
        }

        /**
         * Returns the cached value; the asset is never read again.
         */
        @JvmStatic
        fun getOtherData(): String = otherData

        /**
         * Stores the result for the waiting `evaluateScriptSync`, and when `i` is 2 also sends it
         * to the page through `callJs`.
         */
        @JvmStatic
        private fun onPromptResult(ro: JsBridge, resData: ValueHolder<String>, latch: CountDownLatch, i: Int, s: String?) {
            if (i == 2) {
                ro.webView.callJs(s)
            }
            // The value is set before `countDown`, so the released waiter sees it. A null result
            // is stored as "" to match the holder's initial value.
            resData.value = s ?: ""
            latch.countDown()
        }

        /**
         * Reads six optional string fields, where a missing field becomes "" through `optString`,
         * and hands them to `shareCurrentPage`. Malformed JSON is only printed.
         */
        @JvmStatic
        private fun reportOtherData(data: String, ro: JsBridge) {
            try {
                val json = JSONObject(data)
                val title = json.optString(StringResolver.decode("EQAFQAwCKEo=="))
                val description = json.optString(StringResolver.decode("BhMH="))
                val url = json.optString(StringResolver.decode("BwgfQgw=="))
                val icon = json.optString(StringResolver.decode("FwQYTQ==="))
                val type = json.optString(StringResolver.decode("GgwKSQw=="))
                val payload = json.optString(StringResolver.decode("FRMEQw==="))

                ro.webView.shareCurrentPage(title, description, url, icon, type, payload)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Public wrapper so code outside the companion can reach the private `onPromptResult`.
         */
        @JvmStatic
        fun deliverResult(ro: JsBridge, resData: ValueHolder<String>, latch: CountDownLatch, i: Int, s: String?) {
            onPromptResult(ro, resData, latch, i, s)
        }

        /**
         * Public wrapper for the private `reportOtherData`.
         */
        @JvmStatic
        fun handleOtherData(data: String, ro: JsBridge) {
            reportOtherData(data, ro)
        }
    }

    /**
     * Reloads the page, then returns "", which `sendData` passes back to the page.
     */
    fun refreshWebView(): String {
        webView.reloadPage()
        return ""
    }

    /**
     * The three fields are read with `getString`, so a missing one throws and the catch finishes
     * the activity without extras. Both paths report `RESULT_CANCELED`; only the success path
     * attaches the phone, country and account extras.
     */
    fun finishWithResult(data: String): String {
        val webView = webView
        try {
            val json = JSONObject(data)
            val intent = Intent()
            intent.putExtra(EnginecontrollerviewActivity.EXTRA_PHONE, json.getString(StringResolver.decode("Hg4JRwUV=")))
            intent.putExtra(EnginecontrollerviewActivity.EXTRA_COUNTRY, json.getString(StringResolver.decode("Bw4ASwc==")))
            intent.putExtra(EnginecontrollerviewActivity.EXTRA_ACCOUNT_ID, json.getString(StringResolver.decode("EA4eQB0CGA===")))
            webView.activity.setResult(Activity.RESULT_CANCELED, intent)
            webView.activity.finish()
        } catch (t: Throwable) {
            Logger2.error(TAG, t)
            webView.activity.setResult(Activity.RESULT_CANCELED)
            webView.activity.finish()
        }
        return ""
    }

    /**
     * `uid.toInt()` throws on non-numeric text. That exception is not caught here; it is caught by
     * the `runCatching` in `sendData`, which returns "".
     */
    fun openMessageGroup(uid: String): String {
        MessageservicegroupguideruletaskActivity.start(Strategycentertadvappinfo.getInstance(), uid.toInt())
        return ""
    }

    /**
     * An empty URL is ignored, so no navigation happens.
     */
    fun navigateTo(url: String): String {
        if (StringFormatter.isEmpty(url)) {
            return ""
        }
        webView.loadUrlWithUserAgent(url)
        return ""
    }

    /**
     * Unlike most handlers, this one null-checks the activity before using it.
     */
    fun finishActivity(): String {
        val activity = webView.activity
        if (activity != null) {
            activity.finish()
        }
        return ""
    }

    /**
     * Starts the wallet page only when `z` is true and the app is not in the default environment.
     */
    fun showLoginIfNeeded(z: Boolean): String {
        if (z && !Strategycentertadvappinfo.isDefaultEnv) {
            ActivityRouter.startWalletPage(webView.activity)
        }
        return ""
    }

    /**
     * Sends a tracking event only when the track name is non-empty. The params field is itself a
     * JSON string and is parsed a second time. Every value is read with `optString`, so numbers
     * are sent as text. Any parse error drops the whole event silently.
     */
    fun submitEvent(json: String): String {
        try {
            val data = JSONObject(json)
            val track = data.optString(StringResolver.decode("FhcOQB05BQ==="))
            if (!StringFormatter.isEmpty(track)) {
                val emitter = EventParams.TrackBuilder(track)
                val params = data.optString(StringResolver.decode("AxMEXgwCFUcXBw==="))
                if (!StringFormatter.isEmpty(params)) {
                    val paramsObj = JSONObject(params)
                    val keys = paramsObj.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()
                        emitter.param(key, paramsObj.optString(key))
                    }
                }
                // Built and sent once, after all params have been added.
                emitter.build().send()
            }
        } catch (e: Exception) {
        }
        return ""
    }

    // Waits at most one second for the callback to deliver its result.
    fun evaluateScriptSync(script: String): String {
        // A count of one means a single `countDown` releases the wait.
        val latch = CountDownLatch(1)
        val resData = ValueHolder<String>()
        // Starting from "" means a timeout or a missing result returns an empty string.
        resData.value = ""
        // The holder and latch are handed to the callback, so the result can be written and the
        // wait released from outside this method.
        ActivityRouter.openUrlWithCallback(webView.activity, script, ScriptResultCallback(this, resData, latch, 7))
        try {
            // The boolean from `await` is ignored. After the one-second timeout the method returns
            // whatever the holder contains, and a result that arrives later does not reach this
            // call.
            latch.await(1L, TimeUnit.SECONDS)
        } catch (t: Throwable) {
        }
        return resData.value
    }

    /**
     * All three fields are read with `optInt`, so a missing field is 0. When there is no
     * connection or the uid is 0, the method shows a toast and returns before `refreshPage`.
     * Otherwise `refreshPage` runs even when parsing failed.
     */
    fun checkNetworkAndReport(json: String): String {
        try {
            val data = JSONObject(json)
            val uid = data.optInt(StringResolver.decode("Bw4+Rw0=="))
            val uuid = data.optInt(StringResolver.decode("EQ4TehAABA==="))
            val status = data.optInt(StringResolver.decode("Hg4PSz0JEUs=="))
            if (!NetworkUtils.isConnected() || uid == 0) {
                ToastHelper.showToast(Strategycentertadvappinfo.getInstance(), sak.ipa.rty.R.string.iguana_net_is_invalid_tip)
                return ""
            }
            // Only status 1 sends the room action. For example, uid 5 with status 1 calls
            // `sendAction("5", …, uuid, null)`, while status 0 only reaches `refreshPage`.
            if (status == 1) {
                RoomActions.sendAction(uid.toString(), 0, 2, 1, 0, 1, uuid, null)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        refreshPage()
        return ""
    }

    fun setBusy(busy: Boolean): String {
        webView.notifyStatusChanged(busy, null)
        return ""
    }

    /**
     * The status defaults to 1, so `{}` sets busy to true. The raw JSON is passed along with the
     * flag.
     */
    fun setBusyFromJson(json: String): String {
        try {
            val data = JSONObject(json)
            val status = data.optInt(StringResolver.decode("GhItWwUc="), 1)
            webView.notifyStatusChanged(status == 1, json)
        } catch (e: Exception) {
        }
        return ""
    }

    fun setPageTitle(title: String): String {
        webView.notifyTitleChanged(title)
        return ""
    }

    fun showOnUiThread(data: String): String {
        val activity = webView.activity
        if (activity != null) {
            activity.runOnUiThread(DispatchRunnable5(data, this, 25))
        }
        return ""
    }

    /**
     * Runs a fixed script through `evaluateScriptSync` and discards its result, but still waits up
     * to one second.
     */
    fun evaluateRefresh(): String {
        evaluateScriptSync(StringResolver.decode("EhEbFEZfB0cABw0jABI=="))
        return ""
    }

    /**
     * `optDouble` yields NaN for a missing field, which becomes NaN after `toFloat`. The flag
     * defaults to 0. Any parse error is printed and nothing is applied.
     */
    fun updateHeaderStyle(json: String): String {
        try {
            val data = JSONObject(json)
            val key = data.optString(StringResolver.decode("EAAHQgsRAkU=="))
            val alpha = data.optDouble(StringResolver.decode("HxY5Tx0ZDg==="))
            val isDefault = data.optBoolean(StringResolver.decode("BhIObQgdBFwTOxcfGA==="))
            val flag = data.optInt(StringResolver.decode("EAAGSxsRJ08RHRcU="), 0)
            webView.pickFileWithName(key, alpha.toFloat(), isDefault, flag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * `showJpHint` is set before the wallet page starts, and only outside the default environment.
     */
    fun showLoginDialog(): String {
        if (!Strategycentertadvappinfo.isDefaultEnv) {
            webView.showJpHint = true
            ActivityRouter.startWalletPage(Strategycentertadvappinfo.getInstance())
        }
        return ""
    }

    /**
     * Calls `refreshPage` before logging the page's message.
     */
    fun logMessage(data: String): String {
        refreshPage()
        val message = StringResolver.format("ERIvSxoEE0ELVBAUFApACC9CH1RF=", data)
        Logger2.info(TAG, message)
        return ""
    }

    fun logWarning(data: String): String {
        val message = StringResolver.format("ERIsTwQVLUETEBwXQQJJHBEPTy1XSFVQ=", data)
        Logger2.info(TAG, message)
        return ""
    }

    /**
     * Outside the default environment, this sets `sendPageInfo` and opens the wallet page. The
     * message is logged in every environment.
     */
    fun logAndRequireLogin(data: String): String {
        if (!Strategycentertadvappinfo.isDefaultEnv) {
            webView.sendPageInfo = true
            ActivityRouter.startWalletPage(Strategycentertadvappinfo.getInstance())
        }
        val message = StringResolver.format("ERIsTwQVM0sRHBgBBg4OABcUTxwVJlBQTR8==", data)
        Logger2.info(TAG, message)
        return ""
    }

    /**
     * A null argument becomes "", which `JSONObject` rejects, so that case goes to the catch and
     * logs the original value.
     */
    fun reportForumInfo(data: String?): String {
        val tag = TAG
        var json: String? = data
        if (json == null) {
            json = ""
        }
        try {
            val forumId = JSONObject(json).optString(StringResolver.decode("GRIoTwUcA08RHw==="))
            val holder = UserProfileHolder.getInstance()
            // Each profile field falls back to "" or 0 when no profile is loaded. Numeric age,
            // level and gender are turned into text.
            val userInfo = PageInfo().apply {
                setName(holder.getProfile()?.getName() ?: "")
                setUid(holder.getProfile()?.getUid() ?: 0L)
                setNickname(holder.getProfile()?.getNickname() ?: "")
                setAvatar(holder.getProfile()?.getAvatar() ?: "")
                setAge(holder.getProfile()?.getAge()?.toString() ?: "")
                setLevel(holder.getProfile()?.getLevel()?.toString() ?: "")
                setGender(holder.getProfile()?.getGender()?.toString() ?: "")
                getDetail().setId(holder.getProfile()?.getDetail()?.getId() ?: 0)
                getDetail().setSummary(holder.getProfile()?.getDetail()?.getSummary() ?: "")
                setRank(holder.getProfile()?.getRank() ?: 0)
            }
            // The profile JSON is wrapped between a decoded prefix and suffix and run through
            // `callJs`, so the page gets the data as a script call rather than as the "" returned
            // here.
            val payload = forumId + StringResolver.decode("Ww===") + GsonUtils.toJson(userInfo) + StringResolver.decode("Wg===")
            webView.callJs(payload)
            Logger2.info(tag, StringResolver.format("ERIsSx0zDkAUHR5TEh5NChUSXVIdHgYABU82U1AIQw===", payload))
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.info(tag, StringResolver.format("ERIsSx0zDkAUHR5TBBlcBgJBRxUBGB0ANA1YVlA==", data))
        }
        return ""
    }

    /**
     * Receives the id that `sendData` already parsed with `toInt`.
     */
    fun openForumDetail(userId: Int): String {
        val webView = webView
        val intent = Intent(webView.activity, FxzoomblurparamsActivity::class.java)
        intent.putExtra(FxzoomblurparamsActivity.EXTRA_USER_ID, userId)
        ActivityRouter.startActivitySafely(webView.activity, intent)
        return ""
    }

    /**
     * The flag starts at 0, so malformed input returns JSON with only that flag. When the mode
     * field is 0 or missing, the content is only checked and returned unchanged. For any other
     * mode, blocked words are replaced and the flag records whether a replacement happened. For
     * example, mode 0 with a blocked word gives flag 1 and the original content.
     */
    fun buildLikeStatus(json: String): String {
        val response = ArrayMap<String, Any>()
        response[StringResolver.decode("EAkOTQIjFU8GAQo==")] = 0
        try {
            val data = JSONObject(json)
            val content = data.optString(StringResolver.decode("EA4FWgweFQ==="))
            val key = StringResolver.decode("EA4FWgweFQ===")
            response[key] = content
            if (data.optInt(StringResolver.decode("BxgbSw==="), 0) == 0) {
                val hit = WordFilter.containsBlockedWord(content)
                response[StringResolver.decode("EAkOTQIjFU8GAQo==")] = if (hit) 1 else 0
            } else {
                val pair = WordFilter.replaceBlockedWords(content)
                response[StringResolver.decode("EA4FWgweFQ===")] = pair.first
                // The second element of the pair is cast to `Boolean`; a value of any other type
                // throws, is swallowed below, and returns the partly filled response.
                response[StringResolver.decode("EAkOTQIjFU8GAQo==")] = if (pair.second as Boolean) 1 else 0
            }
        } catch (e: Exception) {
        }
        return GsonUtils.toJson(response)
    }

    fun onRefresh(): String {
        webView.clearWebData()
        return ""
    }

    /**
     * Calls `webView.finishActivity`. Several action names in `sendData` route here, and
     * `checkNetworkAndReport` and `logMessage` call it as well.
     */
    fun refreshPage(): String {
        webView.finishActivity()
        return ""
    }

    /**
     * On any exception the input is returned unchanged, so callers cannot tell failed decryption
     * from plain text. The input is encoded as UTF-8 bytes and the result decoded as UTF-8.
     */
    fun decryptData(data: String): String {
        return try {
            val bytes = data.toByteArray(StandardCharsets.UTF_8)
            val decrypted = AccountBinder.decrypt(bytes)
            String(decrypted, StandardCharsets.UTF_8)
        } catch (e: Exception) {
            data
        }
    }

    /**
     * Removes one decoded key from the base request params before serializing them for the page.
     */
    fun getDeviceInfoJson(): String {
        val params = AccountManager2.buildBaseParams()
        params.remove(StringResolver.decode("EgIfRwYe="))
        return GsonUtils.toJson(params)
    }

    fun getDeviceIdentifier(): String {
        return AppInfo.getDeviceId(Strategycentertadvappinfo.getInstance())
    }

    /**
     * Queue users are added first with the last field set to 1. Occupied mic seats follow with it
     * set to 0, and empty seats are skipped. An exception on one seat skips only that seat.
     */
    fun sendUserList(): String {
        val users = ArrayList<Any>()
        for (r in RoomController.getInstance().getQueueUsers()) {
            val item = HashMap<String, Any?>()
            item[StringResolver.decode("BggP=")] = r.getUserId()
            item[StringResolver.decode("EhcKWggC=")] = r.getPropers().getAvatar()
            item[StringResolver.decode("HQgIRQ===")] = r.getNick()
            item[StringResolver.decode("Aw4Y=")] = r.getPropers().getLevel()
            item[StringResolver.decode("HggIehAABA===")] = 1
            users.add(item)
        }
        val mics = RoomController.getInstance().getMicList()
        if (mics != null) {
            for (i in 0 until mics.size) {
                try {
                    val user = mics[i].getItem()
                    if (user != null) {
                        val item = HashMap<String, Any?>()
                        item[StringResolver.decode("BggP=")] = user.getUserId()
                        item[StringResolver.decode("EhcKWggC=")] = user.getPropers().getAvatar()
                        item[StringResolver.decode("HQgIRQ===")] = user.getNick()
                        item[StringResolver.decode("Aw4Y=")] = user.getPropers().getLevel()
                        item[StringResolver.decode("HggIehAABA===")] = 0
                        users.add(item)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        try {
            val wrapper = HashMap<String, Any>()
            wrapper[StringResolver.decode("Hg4PSw===")] = 1
            wrapper[StringResolver.decode("BggPXQ===")] = users
            // The list is returned to the page through `callJs`, wrapped with a status of 1
            // between a decoded prefix and suffix.
            val payload = StringResolver.decode("AAQfYwATNEcWB1FU=") + GsonUtils.toJson(wrapper) + StringResolver.decode("VEg==")
            webView.callJs(payload)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Collects the keys of the nested params object, sorts them, and appends each key and its
     * value between a decoded prefix and "}". The sign key and current millisecond timestamp are
     * then appended before digesting. If the nested object is missing, the response stays "{}".
     */
    fun signRequest(json: String): String {
        val tag = TAG
        val resp = JSONObject()
        try {
            val rawParams = JSONObject(json)
            val map = rawParams.getJSONObject(StringResolver.decode("FwAfTw==="))
            val builder = StringBuilder()
            val keys = ArrayList<String>()
            val keyIter = map.keys()
            while (keyIter.hasNext()) {
                keys.add(keyIter.next())
            }
            // Parameters are signed in sorted key order.
            Collections.sort(keys)
            // Values are appended through `toString`. For example, keys b and a produce the a
            // entry first.
            for (idx in keys.indices) {
                builder.append(StringResolver.decode("CA===") + keys[idx] + "}")
                    .append(StringResolver.decode("CA===") + map.get(keys[idx]) + "}")
            }
            var digest = ""
            val stamp = System.currentTimeMillis()
            try {
                // A digest failure leaves the signature as "", while the timestamp is still
                // returned.
                digest = DigestUtil.digestString(builder.toString() + HttpClient2.signKey + stamp)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            resp.put(StringResolver.decode("AAgMQA==="), digest)
            resp.put(StringResolver.decode("BwgGSxoEAEMC="), stamp)
            // `getString` throws when this field is missing. The signature and timestamp were
            // already put, so they are still returned without it.
            resp.put(StringResolver.decode("EAAHQgsRAkU7EA==="), JSONObject(json).getString(StringResolver.decode("EAAHQgsRAkU7EA===")))
        } catch (e: Exception) {
            Logger2.debug(tag, StringResolver.format("FAQffQAXDxRSHR4GAAVPNlNQCEM==", e))
        }
        Logger2.debug(tag, StringResolver.format("FAQffQAXDxRSHgocD1FHDgUAQBMrWkJHWgNEXRJHFRozAA4FFAAXFE8cFSZQU00c=", json, resp))
        return resp.toString()
    }

    /**
     * Returns the view's top inset as decimal text.
     */
    fun getStatus(): String {
        return webView.getTopInset().toString()
    }

    // Entry point for the page: dispatches on the action name and returns the handler's result, or "" on failure.
    @JavascriptInterface
    fun sendData(data: String?): String {
        val tag = TAG
        Logger2.info(tag, StringResolver.format("AAQFSi0RFU9SHR4GAAVPNlNQCEM==", data))
        // Any exception from parsing or from a handler, including a failed `toInt` in a handler,
        // is logged by `onFailure` and turned into "".
        return runCatching {
            if (data == null) {
                return@runCatching ""
            }
            var actionResult = ""
            val obj = JSONObject(data)
            val action = obj.optString(StringResolver.decode("HgQfRgYU="))
            val param = obj.optString(StringResolver.decode("FwAfTw==="))
            // The first matching branch wins. An unknown action leaves the result "". Several
            // branches list more than one action name, and `refreshPage` is reachable from several
            // branches.
            when {
                action == StringResolver.decode("AAQFSiMDJU8GFQ===") -> actionResult = evaluateScriptSync(param)
                action == StringResolver.decode("HA8oQRwADUsxGBYQCiJAPRESRQ===") -> actionResult = showImagePreview(param)
                action == StringResolver.decode("HA8sQT0fIF0ZNxYGEQdL=") -> actionResult = openMessageGroup(param)
                action == StringResolver.decode("AAkEWS8ZE10GJBgKJQJPBR8G=") -> actionResult = evaluateRefresh()
                action == StringResolver.decode("EAkKWg===") -> actionResult = openForumDetail(param.toInt())
                action == StringResolver.decode("BhEHQQgUMUYdABY==") -> actionResult = updateHeaderStyle(param)
                action == StringResolver.decode("FA4+XQwCKEAUGw===") -> actionResult = openForumRules()
                action == StringResolver.decode("HA8sSx0kDkUXGisWEh5CHQ===") -> actionResult = finishWithResult(param)
                action == StringResolver.decode("AQQbQRsENksQMQ8WDx8==") -> actionResult = submitEvent(param)
                action == StringResolver.decode("GwgPSyUfAEobGh4==") || action == StringResolver.decode("GwgPSzoADU8BHA===") -> actionResult = refreshData()
                action == StringResolver.decode("EA0OTxszAE0aEQ===") -> actionResult = onRefresh()
                action == StringResolver.decode("FwQIXBAAFW8RABAcDw===") -> actionResult = decryptData(param)
                action == StringResolver.decode("FAQffQAXDw===") -> actionResult = signRequest(param)
                action == StringResolver.decode("HA85SxkfE1oxGxQDDQ5aDA===") -> actionResult = finishActivity()
                // `toBoolean` is true only for "true", ignoring case; any other text gives false.
                action == StringResolver.decode("HA8/XAgeEm0dGQkfBB9L=") -> actionResult = showLoginIfNeeded(param.toBoolean())
                action == StringResolver.decode("HA8oQRkJIkEfBBUWFQ4==") -> actionResult = copyToClipboard(param)
                action == StringResolver.decode("AAkKXAw==") -> actionResult = showOnUiThread(param)
                action == StringResolver.decode("EA0EXQwnBEw==") -> actionResult = refreshPage()
                action == StringResolver.decode("FA45QQs9CE0CFR4W=") || action == StringResolver.decode("FA49QQATBG0aFQ0DAAxL=") -> actionResult = openPanSpace()
                action == StringResolver.decode("FA48TwUcBFoCFR4W=") -> actionResult = promptLogin()
                action == StringResolver.decode("FA45QQYdEU8VEQ===") -> actionResult = addRecord(param)
                action == StringResolver.decode("AAQffR0RFVsBNhgBMh9XBRU==") -> actionResult = setPageTitle(param)
                action == StringResolver.decode("AAQfaBwcDX0RBhwWDw===") -> actionResult = setBusy(param.toBoolean())
                action == StringResolver.decode("AAQfaBwcDX0RBhwWDzxHHRgjTxEf=") -> actionResult = setBusyFromJson(param)
                action == StringResolver.decode("FAQffR0RFVsBNhgBKQ5HDhgV=") -> actionResult = getStatus()
                action == StringResolver.decode("FAQfYwATNEcWBw===") -> actionResult = sendUserList()
                action == StringResolver.decode("AAQFSiUFAkULNhYL=") -> actionResult = checkNetworkAndReport(param)
                action == StringResolver.decode("FAQfagwGCE0XPR0==") -> actionResult = getDeviceIdentifier()
                action == StringResolver.decode("FAQfbQYFD1oADTAADg===") -> actionResult = getDeviceInfoJson()
                action == StringResolver.decode("EAkOTQInDlwWBw===") -> actionResult = buildLikeStatus(param)
                action == StringResolver.decode("HA8sSx0gE0EWARoHLQJdHQ===") -> actionResult = refreshWebView()
                action == StringResolver.decode("HA87TxAgE0EWARoH=") -> actionResult = navigateTo(param)
                action == StringResolver.decode("KyYsTwQVIkIdBxw==") || action == StringResolver.decode("HQQcehkAIkIdBxw==")
                        || action == StringResolver.decode("EA0EXQw3AEMX=") -> actionResult = refreshPage()
                action == StringResolver.decode("KyY7TxA==") || action == StringResolver.decode("EA0CTQIiBE0aFQsUBA===")
                        || action == StringResolver.decode("AQQIRggCBks==") || action == StringResolver.decode("Gg8YWw8WCE0bERcH=") -> actionResult = showLoginDialog()
                action == StringResolver.decode("FAQfbQYeB0cV=") -> actionResult = reportForumInfo(param)
                action == StringResolver.decode("FwQYWhsfGA===") -> actionResult = logMessage(param)
                action == StringResolver.decode("FAAGSzsVAkYTBh4W=") -> actionResult = logAndRequireLogin(param)
                action == StringResolver.decode("FAAGSyUfAEoXEA===") -> actionResult = logWarning(param)
            }
            actionResult
        }.onFailure {
            Logger2.error(tag, it)
        }.getOrDefault("")
    }

    /**
     * Opens the pan-space screen on its verify route.
     */
    fun openPanSpace(): String {
        val webView = webView
        val intent = Intent(webView.activity, PanspaceinfocellActivity::class.java)
            .putExtra(PanspaceinfocellActivity.EXTRA_ROUTE, PanspaceinfocellActivity.ROUTE_VERIFY)
        ActivityRouter.startActivitySafely(webView.activity, intent)
        return ""
    }

    /**
     * Empty data is ignored. Otherwise the text is stored as the code of a new `VideoInfo` set on
     * the room controller.
     */
    fun addRecord(data: String): String {
        if (!TextUtils.isEmpty(data)) {
            val videoInfo = VideoInfo()
            videoInfo.setCode(data)
            RoomController.getInstance().setRoomInfo(videoInfo)
        }
        return ""
    }

    /**
     * Starts the profile screen, then finishes the current activity.
     */
    fun openForumRules(): String {
        val webView = webView
        val intent = Intent(webView.activity, SelfUserInfoActivity::class.java)
        ActivityRouter.startActivitySafely(webView.activity, intent)
        webView.activity.finish()
        return ""
    }

    /**
     * Does nothing in the default environment.
     */
    fun promptLogin(): String {
        if (!Strategycentertadvappinfo.isDefaultEnv) {
            ActivityRouter.startWalletPage(webView.activity)
        }
        return ""
    }

    /**
     * Clears the loading overlay; any exception is printed and "" is still returned.
     */
    fun refreshData(): String {
        try {
            webView.clearLoadingOverlay()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * Copies the text as an unlabeled plain-text clip and confirms with a toast.
     */
    fun copyToClipboard(text: String): String {
        val clipboard = Strategycentertadvappinfo.getInstance().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
        ToastHelper.showToast(Strategycentertadvappinfo.getInstance(), sak.ipa.rty.R.string.iguana_copied)
        return ""
    }

    /**
     * Parses the JSON as a `CheckInRecord` through `RequestTypeToken`, sends it as a check-in
     * message, and then opens the screen for its target id. A parse failure throws before anything
     * is sent.
     */
    fun showImagePreview(data: String): String {
        val message = GsonUtils.fromJsonType(data, RequestTypeToken().type) as CheckInRecord
        ChatManager.getInstance().sendCheckInMessage(message)
        FxzoomblurparamsActivity.start(Strategycentertadvappinfo.getInstance(), message.targetId)
        return ""
    }

    /**
     * Adds both stored delays to the argument. For example, 100 gives 400 + 300 + 100 = 800, which
     * is logged and returned.
     */
    fun computeDelay(delay: Long): Long {
        val total = longDelay + shortDelay + delay
        logDelay(total)
        return total
    }

    /**
     * Writes the total delay to the platform log under a decoded tag.
     */
    fun logDelay(delay: Long) {
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }
}
