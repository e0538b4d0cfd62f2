/*
 * Shows a web-backed invite banner pinned to the bottom of a host FrameLayout, and calls a remote
 * service to fetch share data or to report that the game was closed. showBannerDelayed posts
 * showOrDelay onto the container. If a binding already exists, it is revealed and resumed.
 * Otherwise a 300 ms runnable runs postShowBanner, which reads the URL, ratio and index from the
 * stored bundle, sizes the banner from the container width, inflates it and wires three buttons.
 * Hiding keeps the binding, while confirmed closing destroys it. Both network paths sign the body
 * only for logged-in users, parse a JSON envelope into an ApiResult, update and report the
 * request's trace tag, and post toasts to the main thread.
 */
package unnamed

import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager

import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

import selraren.greater.presponse.pennyweight.scrollable.ContactsencryptdataView
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.EmojiviewmodelActivity

import unnamed.Request
import unnamed.BillingParcelable as RequestTrace
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.HttpException
import retrofit2.Response

import sak.ipa.rty.R

/**
 * One instance manages at most one banner, tracked by binding. The activity supplies the inflation
 * context, the web view's host and the fragment manager for the close dialog.
 */
class GameInviteBanner(private val activity: EmojiviewmodelActivity) {

    /**
     * Set only by showOrDelay when the index is positive. postShowBanner reads its width and adds
     * the banner to it, and dismissBanner removes the banner from it.
     */
    var containView: FrameLayout? = null
    /**
     * Receives the index argument of showOrDelay, even when that is zero or negative. It is not
     * used for timing here; ShareResultHandler passes it on to showInLayout.
     */
    var delay: Int = 0
    /**
     * Read by postShowBanner for the URL, ratio and extra data, and also handed whole to the web
     * view's initView.
     */
    var bundle: Bundle? = null
    /**
     * Read only by isInGameRoom, so changing it affects the text of the next close dialog and
     * nothing already on screen.
     */
    var info: PositionState? = null
    /**
     * Non-null from the end of a successful postShowBanner until dismissBanner. showOrDelay uses
     * it to choose between reusing the banner and building a new one.
     */
    var binding: InviteBannerBinding? = null

    /**
     * A single shared instance, so removeCallbacks in showOrDelay can cancel a pending show.
     * Several calls within 300 ms therefore build only one banner.
     */
    private val showRunnable = Runnable { postShowBanner() }

    /**
     * Taken from the bundle's extra data, or -1 when that falls back to the default. It is sent
     * with both the share and the close requests.
     */
    private var index: Int = 0
    /**
     * These two values are only summed in computeTotalDelay; nothing else in this class reads
     * them.
     */
    private var baseDelayMs: Long = 400L
    private var retryDelayMs: Long = 300L

    /**
     * Only stores the value; no view is refreshed.
     */
    fun setBannerInfo(info: PositionState?) {
        this.info = info
    }

    /**
     * Posting defers showOrDelay to a later turn of the container's UI-thread message loop instead
     * of running it inside the caller.
     */
    fun showBannerDelayed(containView: FrameLayout, index: Int, bundle: Bundle) {
        containView.post { showOrDelay(index, containView, bundle) }
    }

    /**
     * If a banner already exists, it is re-shown and this method returns. Otherwise it records the
     * arguments and schedules one build, provided the index is positive.
     */
    private fun showOrDelay(index: Int, containView: FrameLayout, bundle: Bundle) {
        val existingBinding = binding
        if (existingBinding != null) {
            // The existing banner is made visible and its web view resumed, which reverses
            // hideBanner. Because of the early return, the new containView, bundle and index are
            // not stored.
            existingBinding.root?.let { ViewUtils.show(it) }
            binding?.webView?.onHostResume()
            return
        }

        // delay is overwritten before the index check, so a call with index 0 still changes the
        // value that ShareResultHandler later forwards, even though nothing is scheduled.
        this.delay = index
        if (index <= 0) return

        this.containView = containView
        this.bundle = bundle

        // Cancelling before posting keeps at most one pending show per container. The fixed 300 ms
        // delay then starts from this latest call.
        containView.removeCallbacks(showRunnable)
        containView.postDelayed(showRunnable, 300L)
    }

    /**
     * Builds the banner from the stored bundle and aborts silently at each failed check, leaving
     * binding null so a later showOrDelay can try again.
     */
    private fun postShowBanner() {
        val bannerBundle = bundle ?: return
        val imageUrl: String = bannerBundle.getString(ContactsencryptdataView.UrlKey, "")
        val aspectRatio: Float = bannerBundle.getFloat(ContactsencryptdataView.RatioKey, 0f)
        // The extra-data string is converted to an int with -1 passed as the default. Anything
        // that yields a negative number stops the build below.
        val parsedIndex = StringFormatter.toIntOrDefault(bannerBundle.getString(ContactsencryptdataView.ExtraDataKey, StringDecoder.decode("XlA==")), -1)
        // index is stored before validation, so even a rejected bundle changes the index sent by
        // later share and close requests.
        this.index = parsedIndex

        if (parsedIndex < 0) return
        // The URL is only checked for emptiness here. The web view receives the whole bundle
        // instead, and a ratio of 0 or less would give no usable height.
        if (imageUrl.isEmpty() || aspectRatio <= 0f) return

        val width: Int = containView?.width ?: 0
        // Height follows the width truncated to an int, for example width 1080 and ratio 0.3 give
        // 324. A null or not-yet-measured container yields width 0 and aborts at the next check.
        val height: Int = (width * aspectRatio).toInt()
        if (width <= 0 || height <= 0) return

        val context = activity
        // Inflated without a parent and attached below with explicit size parameters, so the
        // layout's own root size is overridden.
        val inflated = InviteBannerBinding.inflate(LayoutInflater.from(context))

        // The close button only hides the banner, while the confirm button asks for confirmation
        // before destroying it.
        inflated.closeButton.setOnClickListener { onHideClicked() }
        inflated.confirmButton.setOnClickListener { onCloseClicked() }
        inflated.shareButton.setOnClickListener { onShareClicked() }

        // initView gets the stored bundle and null as its third argument; loading the content is
        // left to the web view.
        inflated.webView.initView(context, bundle, null)

        // containView cannot be null here in practice, because a null container gives width 0 and
        // the method has already returned.
        val parent = containView
        if (parent != null) {
            val bannerRoot: ConstraintLayout = inflated.root
            // The banner takes the computed size and sits at the bottom of the container, lifted
            // by 50 dp through the bottom margin.
            val layoutParams = FrameLayout.LayoutParams(width, height, Gravity.BOTTOM)
            layoutParams.bottomMargin = Dimens.dp(50f)
            parent.addView(bannerRoot, layoutParams)
        }

        // binding is assigned last, so a failure during inflation or attachment leaves it null and
        // the next showOrDelay rebuilds the banner.
        binding = inflated
    }

    /**
     * Destruction is deferred until the dialog's confirm button has been pressed and the close
     * request has finished.
     */
    private fun onCloseClicked() {
        confirmClose { dismissBanner() }
    }

    private fun onHideClicked() {
        hideBanner()
    }

    private fun onShareClicked() {
        shareInvite()
    }

    /**
     * Pauses and then destroys the web view, removes the root from the container and clears
     * binding, so the next showOrDelay builds a fresh banner.
     */
    private fun dismissBanner() {
        val current = binding
        if (current != null) {
            current.webView?.onHostPause()
        }
        binding?.webView?.destroyWebView()
        val parent = containView
        if (parent != null) {
            val rootToRemove = binding?.root
            parent.removeView(rootToRemove)
        }
        // Clearing binding is what makes showOrDelay take the build path again instead of
        // re-showing a removed view.
        binding = null
    }

    /**
     * Shows a two-button dialog. Only the listener's confirm path runs onConfirm; cancel does
     * nothing.
     */
    private fun confirmClose(onConfirm: () -> Unit) {
        // When the user is in the game room, the message is an HTML string rendered with a custom
        // tag handler. Otherwise the plain string resource is used.
        val message: CharSequence = if (this.isInGameRoom()) {
            HtmlCompat.fromHtml(
                ResourceUtils.getString(R.string.iguana_room_gameing_close),
                0,
                null,
                HtmlTagHandler()
            )
        } else {
            ResourceUtils.getString(R.string.iguana_room_game_close)
        }

        val fm: FragmentManager = activity.supportFragmentManager
        // The listener keeps a reference to this banner so its request can read index when the
        // user confirms, not when the dialog opens.
        val listener = ConfirmCloseListener(onConfirm, this)

        ConfirmDialog.show(
            fm,
            message,
            listener,
            CloseDialogStyler()
        )
    }

    /**
     * binding and the view stay in place, only hidden and paused, so a later showOrDelay makes
     * them visible and resumes them.
     */
    private fun hideBanner() {
        val root = binding?.root
        root?.visibility = View.GONE
        binding?.webView?.onHostPause()
    }

    /**
     * Fetches share data in a coroutine and hands the result to ShareResultHandler. The two
     * branches differ only in signing and in the trace's loggedIn flag.
     */
    private fun shareInvite() {
        ExecutorUtils.launchInScope {
            // The index is read once when the coroutine starts, so a bundle parsed after the tap
            // does not affect this request.
            val params = ParamBuilder.buildWithIndex(this@GameInviteBanner.index)

            // Each branch runs the request on the IO dispatcher and maps the JSON envelope to an ApiResult.
            val result: ApiResult<ShareInfo> = if (Strategycentertadvappinfo.isLoggedIn()) {
                coroutineScope<ApiResult<ShareInfo>> {
                    try {
                        withContext<ApiResult<ShareInfo>>(Dispatchers.IO) {
                            // Declared outside the inner try so the catch block can still reach
                            // the request's trace tag if execute or parsing throws.
                            var request: Request? = null
                            try {
                                val call: Call<ResponseBody> = ApiClient.getService().getShareInfo(JsonBodies.sign(params))
                                request = call.request()
                                // The trace is whatever RequestTrace tag the request carries, or
                                // null if it has none. Every later trace update is null-safe, so
                                // requests without a tag are still parsed.
                                val trace: RequestTrace? = request?.tag(RequestTrace::class.java)
                                trace?.loggedIn = true
                                val response: Response<ResponseBody> = call.execute()
                                // For a non-2xx response, HttpException supplies the status code
                                // for both the trace and the Error. The user-facing message is the
                                // generic service error string.
                                val parsed: ApiResult<ShareInfo> = if (!response.isSuccessful) {
                                    val httpException = HttpException(response)
                                    trace?.httpCode = httpException.code()
                                    trace?.errorMessage = httpException.message()
                                    ApiResult.Error(httpException.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                                } else {
                                    trace?.httpCode = response.code()
                                    // These runtime type checks pick how the body is read: as raw
                                    // text, as the ResponseBody itself, or as the JSON envelope.
                                    // For any type that is neither, the envelope branch runs.
                                    if (String::class.java.isAssignableFrom(ShareInfo::class.java)) {
                                        val text = response.body()?.string() ?: ""
                                        ApiResult.Success(text as ShareInfo)
                                    } else if (ResponseBody::class.java.isAssignableFrom(ShareInfo::class.java)) {
                                        ApiResult.Success(response.body() as ShareInfo)
                                    } else {
                                        // use closes the response body once the envelope has been
                                        // read, including when reading throws.
                                        response.body().use { body ->
                                            val reader: JsonReader = GsonProvider.get().newJsonReader(body?.charStream())
                                            reader.beginObject()
                                            // code starts at -1, so an envelope without the error
                                            // object produces Error(-1, "") rather than success.
                                            // For example, an error object with code 0 plus a data
                                            // object gives Success(data).
                                            var code = -1
                                            var errorMsg = ""
                                            var data: ShareInfo? = null
                                            while (reader.hasNext()) {
                                                val name = reader.nextName()
                                                if (name == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                                    // The error object is read with the ErrorBody
                                                    // adapter. A JSON null there leaves code -1 and an
                                                    // empty message.
                                                    val errorInfo: ErrorBody? = GsonProvider.get().getAdapter(ErrorBody::class.java).read(reader)
                                                    if (errorInfo != null) {
                                                        code = errorInfo.code
                                                        errorMsg = errorInfo.message
                                                    }
                                                    continue
                                                }
                                                if (name == StringDecoder.decode("AQQYXgYeEkstEBgHAA===")) {
                                                    data = GsonProvider.get().getAdapter(ShareTypeToken()).read(reader)
                                                    continue
                                                }
                                                // Keys other than the two recognised ones are
                                                // skipped, so extra fields do not break parsing.
                                                reader.skipValue()
                                            }
                                            reader.endObject()
                                            // bizCode is always written after parsing, but
                                            // bizMessage only when the code is not zero. A
                                            // non-zero code such as 5 with message x yields
                                            // Error(5, x).
                                            trace?.bizCode = code
                                            if (code != 0) {
                                                trace?.bizMessage = errorMsg
                                                ApiResult.Error(code, errorMsg)
                                            } else if (data == null) {
                                                // Code 0 with a missing or null data field still
                                                // counts as success, using a fresh ShareInfo from
                                                // its no-arg constructor. If that constructor is
                                                // missing, reflection throws and the catch below
                                                // turns it into Error(-1).
                                                ApiResult.Success(ShareInfo::class.java.newInstance())
                                            } else {
                                                ApiResult.Success(data)
                                            }
                                        }
                                    }
                                }
                                // Elapsed time is measured against the trace's own start time, and
                                // the trace is reported even for HTTP failures.
                                trace?.costTime = SystemClock.elapsedRealtime() - (trace?.startTime ?: 0L)
                                AnalyticsReporter.trackEvent(trace)
                                // && binds tighter than ||, so a toast is posted when the trace
                                // has bizCode 34567 or when the HTTP status failed. In the first
                                // case the toast shows the parsed bizMessage, in the second the
                                // generic service error.
                                if (trace != null && trace.bizCode == 34567 || !response.isSuccessful) {
                                    MainThread.postToMainThread {
                                        val currentSession = Strategycentertadvappinfo.getInstance()
                                        val message = if (response.isSuccessful) {
                                            trace?.bizMessage
                                        } else {
                                            ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                        }
                                        ToastUtil.show(currentSession, message)
                                    }
                                }
                                parsed
                            } catch (e: Throwable) {
                                // Covers IO, parse and reflection failures. The trace is updated
                                // and a no-network toast shown only when a request was built and
                                // carries a trace tag, but the Error(-1) result is returned in
                                // every case.
                                Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                                val failedRequest = request
                                if (failedRequest != null) {
                                    val failedTrace = failedRequest.tag(RequestTrace::class.java)
                                    if (failedTrace != null) {
                                        failedTrace.errorMessage = e.message
                                        failedTrace.bizCode = -1
                                        failedTrace.costTime = SystemClock.elapsedRealtime() - failedTrace.startTime
                                        AnalyticsReporter.trackEvent(failedTrace)
                                        MainThread.postToMainThread {
                                            ToastUtil.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
                                        }
                                    }
                                }
                                ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
                            }
                        }
                    } catch (e: Throwable) {
                        // Anything thrown out of withContext itself is logged and mapped to the
                        // same Error(-1) without touching any trace.
                        Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                        ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
                    }
                }
            } else {
                JsonBodies.toJson(params)
                // Anonymous requests go out unsigned: with signParams fixed to false, the call
                // below always receives params as built.
                val signParams = false
                coroutineScope<ApiResult<ShareInfo>> {
                    try {
                        withContext<ApiResult<ShareInfo>>(Dispatchers.IO) {
                            var request: Request? = null
                            try {
                                val api = ApiClient.getService()
                                val call: Call<ResponseBody> = api.getShareInfo(if (signParams) JsonBodies.sign(params) else params)
                                request = call.request()
                                val trace: RequestTrace? = request?.tag(RequestTrace::class.java)
                                // Apart from this flag and the unsigned body, this path handles
                                // responses, traces, toasts and errors exactly like the logged-in
                                // branch above.
                                trace?.loggedIn = false
                                val response: Response<ResponseBody> = call.execute()
                                val parsed: ApiResult<ShareInfo> = if (!response.isSuccessful) {
                                    val httpException = HttpException(response)
                                    trace?.httpCode = httpException.code()
                                    trace?.errorMessage = httpException.message()
                                    ApiResult.Error(httpException.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                                } else {
                                    trace?.httpCode = response.code()
                                    if (String::class.java.isAssignableFrom(ShareInfo::class.java)) {
                                        val text = response.body()?.string() ?: ""
                                        ApiResult.Success(text as ShareInfo)
                                    } else if (ResponseBody::class.java.isAssignableFrom(ShareInfo::class.java)) {
                                        ApiResult.Success(response.body() as ShareInfo)
                                    } else {
                                        response.body().use { body ->
                                            val reader: JsonReader = GsonProvider.get().newJsonReader(body?.charStream())
                                            reader.beginObject()
                                            var code = -1
                                            var errorMsg = ""
                                            var data: ShareInfo? = null
                                            while (reader.hasNext()) {
                                                val name = reader.nextName()
                                                if (name == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                                    val errorInfo: ErrorBody? = GsonProvider.get().getAdapter(ErrorBody::class.java).read(reader)
                                                    if (errorInfo != null) {
                                                        code = errorInfo.code
                                                        errorMsg = errorInfo.message
                                                    }
                                                    continue
                                                }
                                                if (name == StringDecoder.decode("AQQYXgYeEkstEBgHAA===")) {
                                                    data = GsonProvider.get().getAdapter(ShareTypeToken()).read(reader)
                                                    continue
                                                }
                                                reader.skipValue()
                                            }
                                            reader.endObject()
                                            trace?.bizCode = code
                                            if (code != 0) {
                                                trace?.bizMessage = errorMsg
                                                ApiResult.Error(code, errorMsg)
                                            } else if (data == null) {
                                                ApiResult.Success(ShareInfo::class.java.newInstance())
                                            } else {
                                                ApiResult.Success(data)
                                            }
                                        }
                                    }
                                }
                                trace?.costTime = SystemClock.elapsedRealtime() - (trace?.startTime ?: 0L)
                                AnalyticsReporter.trackEvent(trace)
                                if (trace != null && trace.bizCode == 34567 || !response.isSuccessful) {
                                    MainThread.postToMainThread {
                                        val currentSession = Strategycentertadvappinfo.getInstance()
                                        val message = if (response.isSuccessful) {
                                            trace?.bizMessage
                                        } else {
                                            ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                        }
                                        ToastUtil.show(currentSession, message)
                                    }
                                }
                                parsed
                            } catch (e: Throwable) {
                                Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                                val failedRequest = request
                                if (failedRequest != null) {
                                    val failedTrace = failedRequest.tag(RequestTrace::class.java)
                                    if (failedTrace != null) {
                                        failedTrace.errorMessage = e.message
                                        failedTrace.bizCode = -1
                                        failedTrace.costTime = SystemClock.elapsedRealtime() - failedTrace.startTime
                                        AnalyticsReporter.trackEvent(failedTrace)
                                        MainThread.postToMainThread {
                                            ToastUtil.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
                                        }
                                    }
                                }
                                ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
                            }
                        }
                    } catch (e: Throwable) {
                        Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                        ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
                    }
                }
            }
            // The ApiResult and a handler typed for ApiResult.Success are passed to
            // JsonBodies.onSuccess. How an Error result is treated is up to that method.
            JsonBodies.onSuccess(result, ShareResultHandler(this@GameInviteBanner))
        }
    }

    /**
     * True only when info and its label are present, lastIndex equals 2, and the current user id
     * matches one comma-separated entry exactly. For example, label "12,34" with user 34 gives
     * true, but "12, 34" gives false because the entry is " 34".
     */
    fun isInGameRoom(): Boolean {
        val current = info ?: return false
        val label = current.label ?: return false
        if (current.lastIndex != 2) return false
        val participants = label.split(",")
        val userId = Strategycentertadvappinfo.getInstance().getUserId().toString()
        return participants.contains(userId)
    }

    /**
     * Adds the two fixed fields to the argument and logs the sum before returning it, for example
     * 400 + 300 + 250 = 950.
     */
    fun computeTotalDelay(delayMs: Long): Long {
        val sum = baseDelayMs + retryDelayMs + delayMs
        logDelay(sum)
        return sum
    }

    /**
     * Logs at info level under a fixed tag, with the value formatted into a fixed message pattern.
     */
    fun logDelay(delayMs: Long) {
        Log.i(
            StringDecoder.decode("OiY+bycx="),
            StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delayMs)
        )
    }

    /**
     * Reads the banner's current root when invoked. If the banner has been dismissed by then,
     * binding is null and nothing is shown. Posting to the root runs showInLayout on the UI thread
     * with the share URL, the title and the banner's delay field.
     */
    class ShareResultHandler(private val banner: GameInviteBanner) : Function1<ApiResult.Success<ShareInfo>, Unit> {
        override fun invoke(result: ApiResult.Success<ShareInfo>) {
            val root = banner.binding?.root
            root?.post {
                ActionRouter.getInstance().showInLayout(root, result.value.shareUrl, result.value.shareTitle, banner.delay)
            }
        }
    }

    /**
     * An anonymous subclass keeps ShareInfo as the type argument so Gson can pick the matching
     * adapter for the data field.
     */
    class ShareTypeToken : TypeToken<ShareInfo>()

    /**
     * Sets the dialog's start view to the confirm label and its end view to the cancel label, and
     * gives only the cancel view a custom background.
     */
    class CloseDialogStyler : ConfirmDialog.Styler {
        override fun style(startView: TextView, endView: TextView) {
            startView.text = ResourceUtils.getString(R.string.iguana_confirm)
            endView.text = ResourceUtils.getString(R.string.iguana_cancel)
            endView.setBackgroundResource(R.drawable.iguana_shape_a1_r30)
        }
    }

    /**
     * Gives the close response's data field a Unit adapter; whatever it reads, a code of 0 ends as
     * Success(Unit).
     */
    class ConfirmCloseTypeToken : TypeToken<Unit>()

    /**
     * Sends the close request when the user confirms and runs onConfirm afterwards, which for the
     * banner's confirm button is dismissBanner.
     */
    class ConfirmCloseListener(
        private val onConfirm: () -> Unit,
        private val banner: GameInviteBanner
    ) : ConfirmDialog.Listener {

        /**
         * coroutineScope suspends until the request has finished. Because every failure becomes an
         * ApiResult.Error, onConfirm runs after the request whichever way it ended, and the result
         * itself is not read.
         */
        override fun onConfirm() {
            ExecutorUtils.launchInScope {
                // The room id and the banner's index are read when the user confirms, so they
                // reflect state at that moment rather than when the dialog opened.
                val room = RoomController.getInstance().getRoomId()
                val params = ParamBuilder.buildWithRoom(room, banner.index)

                // Each branch runs the request on the IO dispatcher and maps the JSON envelope to an ApiResult.
                if (Strategycentertadvappinfo.isLoggedIn()) {
                    coroutineScope<ApiResult<Unit>> {
                        try {
                            withContext<ApiResult<Unit>>(Dispatchers.IO) {
                                var request: Request? = null
                                try {
                                    // Logged-in users send a signed body; parsing, trace updates
                                    // and toasts then follow the same rules as in shareInvite.
                                    val call: Call<ResponseBody> = ApiClient.getService().closeGame(JsonBodies.sign(params))
                                    request = call.request()
                                    val trace: RequestTrace? = request?.tag(RequestTrace::class.java)
                                    trace?.loggedIn = true
                                    val response: Response<ResponseBody> = call.execute()
                                    val parsed: ApiResult<Unit> = if (!response.isSuccessful) {
                                        val httpException = HttpException(response)
                                        trace?.httpCode = httpException.code()
                                        trace?.errorMessage = httpException.message()
                                        ApiResult.Error(httpException.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                                    } else {
                                        trace?.httpCode = response.code()
                                        if (String::class.java.isAssignableFrom(Unit::class.java)) {
                                            val text = response.body()?.string() ?: ""
                                            ApiResult.Success(text as Unit)
                                        } else if (ResponseBody::class.java.isAssignableFrom(Unit::class.java)) {
                                            ApiResult.Success(response.body() as Unit)
                                        } else {
                                            response.body().use { body ->
                                                val reader: JsonReader = GsonProvider.get().newJsonReader(body?.charStream())
                                                reader.beginObject()
                                                var code = -1
                                                var errorMsg = ""
                                                var data: Unit? = null
                                                while (reader.hasNext()) {
                                                    val name = reader.nextName()
                                                    if (name == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                                        val errorInfo: ErrorBody? = GsonProvider.get().getAdapter(ErrorBody::class.java).read(reader)
                                                        if (errorInfo != null) {
                                                            code = errorInfo.code
                                                            errorMsg = errorInfo.message
                                                        }
                                                        continue
                                                    }
                                                    if (name == StringDecoder.decode("AQQYXgYeEkstEBgHAA===")) {
                                                        data = GsonProvider.get().getAdapter(ConfirmCloseTypeToken()).read(reader)
                                                        continue
                                                    }
                                                    reader.skipValue()
                                                }
                                                reader.endObject()
                                                trace?.bizCode = code
                                                if (code != 0) {
                                                    trace?.bizMessage = errorMsg
                                                    ApiResult.Error(code, errorMsg)
                                                } else if (data == null) {
                                                    // With code 0 and no data field, the result is still
                                                    // Success(Unit), the same value that a present data
                                                    // field gives.
                                                    ApiResult.Success(Unit)
                                                } else {
                                                    ApiResult.Success(data)
                                                }
                                            }
                                        }
                                    }
                                    trace?.costTime = SystemClock.elapsedRealtime() - (trace?.startTime ?: 0L)
                                    AnalyticsReporter.trackEvent(trace)
                                    if (trace != null && trace.bizCode == 34567 || !response.isSuccessful) {
                                        MainThread.postToMainThread {
                                            val currentSession = Strategycentertadvappinfo.getInstance()
                                            val message = if (response.isSuccessful) {
                                                trace?.bizMessage
                                            } else {
                                                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                            }
                                            ToastUtil.show(currentSession, message)
                                        }
                                    }
                                    parsed
                                } catch (e: Throwable) {
                                    Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                                    val failedRequest = request
                                    if (failedRequest != null) {
                                        val failedTrace = failedRequest.tag(RequestTrace::class.java)
                                        if (failedTrace != null) {
                                            failedTrace.errorMessage = e.message
                                            failedTrace.bizCode = -1
                                            failedTrace.costTime = SystemClock.elapsedRealtime() - failedTrace.startTime
                                            AnalyticsReporter.trackEvent(failedTrace)
                                            MainThread.postToMainThread {
                                                ToastUtil.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
                                            }
                                        }
                                    }
                                    ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
                                }
                            }
                        } catch (e: Throwable) {
                            Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                            ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
                        }
                    }
                } else {
                    JsonBodies.toJson(params)
                    // As in shareInvite, signParams is fixed to false, so anonymous close requests
                    // send params unsigned and mark the trace with loggedIn false.
                    val signParams = false
                    coroutineScope<ApiResult<Unit>> {
                        try {
                            withContext<ApiResult<Unit>>(Dispatchers.IO) {
                                var request: Request? = null
                                try {
                                    val api = ApiClient.getService()
                                    val call: Call<ResponseBody> = api.closeGame(if (signParams) JsonBodies.sign(params) else params)
                                    request = call.request()
                                    val trace: RequestTrace? = request?.tag(RequestTrace::class.java)
                                    trace?.loggedIn = false
                                    val response: Response<ResponseBody> = call.execute()
                                    val parsed: ApiResult<Unit> = if (!response.isSuccessful) {
                                        val httpException = HttpException(response)
                                        trace?.httpCode = httpException.code()
                                        trace?.errorMessage = httpException.message()
                                        ApiResult.Error(httpException.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
                                    } else {
                                        trace?.httpCode = response.code()
                                        if (String::class.java.isAssignableFrom(Unit::class.java)) {
                                            val text = response.body()?.string() ?: ""
                                            ApiResult.Success(text as Unit)
                                        } else if (ResponseBody::class.java.isAssignableFrom(Unit::class.java)) {
                                            ApiResult.Success(response.body() as Unit)
                                        } else {
                                            response.body().use { body ->
                                                val reader: JsonReader = GsonProvider.get().newJsonReader(body?.charStream())
                                                reader.beginObject()
                                                var code = -1
                                                var errorMsg = ""
                                                var data: Unit? = null
                                                while (reader.hasNext()) {
                                                    val name = reader.nextName()
                                                    if (name == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                                        val errorInfo: ErrorBody? = GsonProvider.get().getAdapter(ErrorBody::class.java).read(reader)
                                                        if (errorInfo != null) {
                                                            code = errorInfo.code
                                                            errorMsg = errorInfo.message
                                                        }
                                                        continue
                                                    }
                                                    if (name == StringDecoder.decode("AQQYXgYeEkstEBgHAA===")) {
                                                        data = GsonProvider.get().getAdapter(ConfirmCloseTypeToken()).read(reader)
                                                        continue
                                                    }
                                                    reader.skipValue()
                                                }
                                                reader.endObject()
                                                trace?.bizCode = code
                                                if (code != 0) {
                                                    trace?.bizMessage = errorMsg
                                                    ApiResult.Error(code, errorMsg)
                                                } else if (data == null) {
                                                    ApiResult.Success(Unit)
                                                } else {
                                                    ApiResult.Success(data!!)
                                                }
                                            }
                                        }
                                    }
                                    trace?.costTime = SystemClock.elapsedRealtime() - (trace?.startTime ?: 0L)
                                    AnalyticsReporter.trackEvent(trace)
                                    if (trace != null && trace.bizCode == 34567 || !response.isSuccessful) {
                                        MainThread.postToMainThread {
                                            val currentSession = Strategycentertadvappinfo.getInstance()
                                            val message = if (response.isSuccessful) {
                                                trace?.bizMessage
                                            } else {
                                                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                            }
                                            ToastUtil.show(currentSession, message)
                                        }
                                    }
                                    parsed
                                } catch (e: Throwable) {
                                    Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                                    val failedRequest = request
                                    if (failedRequest != null) {
                                        val failedTrace = failedRequest.tag(RequestTrace::class.java)
                                        if (failedTrace != null) {
                                            failedTrace.errorMessage = e.message
                                            failedTrace.bizCode = -1
                                            failedTrace.costTime = SystemClock.elapsedRealtime() - failedTrace.startTime
                                            AnalyticsReporter.trackEvent(failedTrace)
                                            MainThread.postToMainThread {
                                                ToastUtil.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net))
                                            }
                                        }
                                    }
                                    ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
                                }
                            }
                        } catch (e: Throwable) {
                            Logger2.error(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), e)
                            ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
                        }
                    }
                }
            }

            // Reached only after the coroutine scope above has returned, so the banner is removed
            // only after the close request has completed or failed.
            onConfirm.invoke()
        }

        /**
         * Cancelling leaves the banner, its web view and binding exactly as they were.
         */
        override fun onCancel() {
        }
    }
}
