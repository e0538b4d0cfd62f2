/*
 * Loads an invite status from the server in the background, keeps it in this singleton, and then
 * either shows a one-time invite dialog or attaches a status overlay to the registered activity. A
 * load starts from register or setListener, with at most one load running at a time. The load runs
 * fetchStatus on the IO dispatcher and then, on the main thread, stores the result, notifies the
 * listener and calls showInviteDialog. register must supply the activity (and optionally a
 * DialogQueue) before anything can be shown. Tapping the overlay's close view sets a persisted
 * suppressed flag that stops all later dialogs and overlays.
 */
package unnamed

import android.graphics.Color
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference
import selraren.greater.safely.Strategycentertadvappinfo
import selraren.greater.safely.inroom.category.PalertviewdelegateActivity
import unnamed.Request
import okhttp3.ResponseBody
import retrofit2.HttpException
import sak.ipa.rty.R

object InviteStatusManager {
    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope, so later loads and
     * overlay launches still run.
     */
    private val apiScope by lazy {
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    private val uiManager by lazy { UiManager.create() }
    /**
     * The same key is used to read suppressed at init and to write it in setupView.
     */
    private val prefKey = StringDecoder.decode("OCQycS88Lm8mPTc0PiJgPzk1byY9Nj0+KGEtNT5nISs0Mi8+byU8OHExODYgJC8==")
    /**
     * When true, showInviteDialog shows nothing at all; it starts from storage and only setupView
     * sets it.
     */
    private var suppressed = false

    /**
     * Held weakly so this singleton does not keep a destroyed activity alive; null until register
     * runs.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null

    /**
     * When non-null, the invite dialog goes through this queue instead of being shown directly.
     */
    private var adHost: DialogQueue? = null

    private var inviteStatus: InviteStatus? = null

    private var listener: Listener? = null

    /**
     * Lets loadServerInviteStatusAsync skip starting a second load while one is running.
     */
    private var loadJob: Job? = null

    /**
     * Runs once, the first time the object is touched, so suppressed survives process restarts.
     */
    init {
        // 初始化时读取suppressed状态
        suppressed = ConfigStore.getInstance().getBoolean(
            prefKey, false
        )
    }

    interface Listener {
        fun onResult(show: Boolean)
    }

    /**
     * Requires a stored status with a non-zero inviteState, isValid true and suppressed false;
     * otherwise it does nothing.
     */
    private fun showInviteDialog() {
        val status = inviteStatus ?: return

        // 检查是否需要显示，且不被抑制
        if (status.inviteState() != 0 && status.isValid() && !suppressed) {
            // 检查是否需要显示弹窗
            if (status.shouldShowDialog()) {
                // The flag is cleared before showing, so the re-entry after dismissal falls into
                // the else branch and shows the status view instead of the dialog again. If the
                // activity is gone, the flag is still cleared and nothing appears.
                status.setShouldShowDialog(false)
                val dialog = InviteCodeDialog.create(adHost, status.goldText())
                activityRef?.get()?.let { activity ->
                    val host = adHost
                    if (host != null) {
                        // The queue gets a show action and a follow-up callback that re-enters
                        // this method once the dialog is done.
                        host.enqueue(
                            DialogQueueInfo(
                                dialog,
                                { dialog.show(activity.supportFragmentManager, "") },
                                { showInviteDialog() })
                        )
                        // Returning here keeps the dialog from also being shown directly below.
                        return
                    }
                    // Without a queue, dismissal re-enters this method, which then reaches
                    // showStatusView.
                    dialog.setDismissListener {
                        showInviteDialog()
                    }
                    dialog.show(activity.supportFragmentManager, "")
                }
            } else {
                showStatusView()
            }
        }
    }

    // 供外部获取当前服务器返回状态
    fun getStatus(): InviteStatus? = inviteStatus

    // 根据当前 activityRef 打开页面
    @JvmStatic
    fun showBanner() {
        // Does nothing if register was never called or the activity has been collected.
        activityRef?.get()?.let {
            PalertviewdelegateActivity.launch(it, AppConfig.INVITE_STATUS_VIEW)
        }
    }

    /**
     * Binds the current activity, possibly null, to the UI manager and then dismisses the overlay.
     */
    private fun updateUi() {
        val ui = uiManager
        ui.bindActivity(activityRef?.get())
        ui.dismiss()
    }

    @JvmStatic
    fun register(activity: FragmentActivity, adHost: DialogQueue?) {
        // While isStarted() is true, register stores nothing and starts no load.
        if (Strategycentertadvappinfo.isStarted()) return

        this.activityRef = WeakReference(activity)
        this.adHost = adHost
        loadServerInviteStatusAsync()
    }

    @JvmStatic
    fun setListener(listener: Listener) {
        if (Strategycentertadvappinfo.isStarted()) return

        this.listener = listener
        val status = inviteStatus
        if (status != null) {
            // Reports immediately from the cached status: true when inviteState is non-zero.
            listener.onResult(status.inviteState() != 0)
        } else {
            // 没有状态时异步拉取一次
            loadServerInviteStatusAsync()
        }
    }

    // 清理 Listener
    fun clearListener() {
        listener = null
    }

    // 允许外部设置状态
    fun setStatus(status: InviteStatus?) {
        // Only stores the value; it neither notifies the listener nor shows anything.
        this.inviteStatus = status
    }

    private fun loadServerInviteStatusAsync() {
        // A finished or never-started job is not active, so a new load can start after the
        // previous one completes.
        if (loadJob?.isActive == true) return
        loadJob = apiScope.launch { loadServerInviteStatus() }
    }

    private suspend fun loadServerInviteStatus() {
        val body = ActivityStatusHelper.activityShowStatus()
        // The started branch passes true for both flags, so the body is encoded through
        // JsonBodies.toBody. The other branch first adds common fields to the map and sends it as
        // is.
        val response = if (Strategycentertadvappinfo.isStarted()) {
            supervisorScope {
                try {
                    withContext(Dispatchers.IO) {
                        fetchStatus(true, true, body)
                    }
                } catch (t: Throwable) {
                    // Rethrowing cancellation lets the coroutine stop properly instead of turning
                    // cancellation into an error result.
                    if (t is CancellationException) throw t
                    Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
                    ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
                }
            }
        } else {
            JsonBodies.addCommon(body)
            supervisorScope {
                try {
                    withContext(Dispatchers.IO) {
                        fetchStatus(false, false, body)
                    }
                } catch (t: Throwable) {
                    if (t is CancellationException) throw t
                    Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
                    ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
                }
            }
        }
        // Only a response that JsonBodies.isSuccess accepts changes state; any other result leaves
        // the previous status untouched.
        if (JsonBodies.isSuccess(response)) {
            withContext(Dispatchers.Main) {
                setStatus((response as ApiResult.Success<*>).value as InviteStatus)
                // Runs after setStatus, so the listener sees the new status before the dialog
                // logic runs.
                listener?.onResult(inviteStatus?.inviteState() != 0)
                showInviteDialog()
            }
        }
    }

    private suspend fun fetchStatus(
        isDebug: Boolean,
        encode: Boolean,
        body: HashMap<String, Any>
    ): ApiResult<InviteStatus> {
        // Declared outside try so the catch block can still reach the request's tag.
        var request: Request? = null
        return try {
            val call = ApiClient.service().loadInviteStatus(if (encode) JsonBodies.toBody(body) else body)
            request = call.request()
            // Request metadata for tracking; when the request carries no such tag, every param
            // update below is skipped.
            var param = request?.tag(BillingParcelable::class.java)
            param?.flag = isDebug
            // execute() blocks, which is why the caller runs this on the IO dispatcher.
            val response = call.execute()
            // A non-2xx response becomes an Error carrying the HTTP status code.
            val result: ApiResult<InviteStatus> = if (!response.isSuccessful) {
                val httpException = HttpException(response)
                param?.code = httpException.code()
                param?.label = httpException.message()
                ApiResult.Error(httpException.code(), ResourceUtils.getString(R.string.iguana_join_room_service_net_error))
            } else {
                param?.code = response.code()
                // Chooses how to decode by checking InviteStatus's class against String and
                // ResponseBody, with streamed JSON as the fallback.
                if (String::class.java.isAssignableFrom(InviteStatus::class.java)) {
                    val resultString = response.body()?.string() ?: ""
                    ApiResult.Success(resultString as InviteStatus)
                } else if (ResponseBody::class.java.isAssignableFrom(InviteStatus::class.java)) {
                    ApiResult.Success(response.body() as InviteStatus)
                } else {
                    // use closes the response body once streaming is done, even if parsing throws.
                    response.body().use { responseBody ->
                        val jsonReader = GsonUtils.getGson().newJsonReader(responseBody?.charStream())
                        jsonReader.beginObject()
                        // code starts at -1, so if the envelope field is missing the result is
                        // Error(-1, "").
                        var code = -1
                        var message = ""
                        var data: InviteStatus? = null
                        while (jsonReader.hasNext()) {
                            val name = jsonReader.nextName()
                            // This field is read as an ErrorBody; its retryCount and label become
                            // the result code and message.
                            if (name == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                val header = GsonUtils.getGson().getAdapter(ErrorBody::class.java).read(jsonReader)
                                if (header != null) {
                                    code = header.retryCount
                                    message = header.label
                                }
                                continue
                            }
                            if (name == StringDecoder.decode("AQQYXgYeEkstEBgHAA===")) {
                                data = GsonUtils.getGson().getAdapter(object : TypeToken<InviteStatus>() {}).read(jsonReader)
                                continue
                            }
                            // Unknown fields are skipped so the reader stays aligned for the next
                            // name.
                            jsonReader.skipValue()
                        }
                        jsonReader.endObject()
                        param?.level = code
                        // For example, code 5 gives Error(5, message), while code 0 with no data
                        // field gives Success holding an InviteStatus built by its no-argument
                        // constructor.
                        if (code != 0) {
                            param?.detail = message
                            ApiResult.Error(code, message)
                        } else if (data == null) {
                            ApiResult.Success(InviteStatus::class.java.newInstance())
                        } else {
                            ApiResult.Success(data)
                        }
                    }
                }
            }
            // If the request has no BillingParcelable tag, param is null, so this assignment and the
            // later tracking have nothing to act on.
            param?.duration = SystemClock.elapsedRealtime() - (param?.timestamp ?: 0L)
            AnalyticsReporter.trackEvent(param)
            // Posts a toast on the main thread: the envelope message when param.level is 34567, or
            // the network-error text when the HTTP call failed.
            if (param?.level == 34567 || !response.isSuccessful) {
                MainThread.postToMainThread(Runnable {
                    ToastUtil.show(Strategycentertadvappinfo.getInstance(),
                        if (response.isSuccessful) param?.detail
                        else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                    )
                })
            }
            result
        } catch (t: Throwable) {
            Logger2.i(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
            // The tag exists only if call.request() ran before the failure; if so, the failure is
            // tracked and a no-network toast is shown.
            request?.tag(BillingParcelable::class.java)?.let {
                it.label = t.message
                it.level = -1
                it.duration = SystemClock.elapsedRealtime() - it.timestamp
                AnalyticsReporter.trackEvent(it)
                MainThread.postToMainThread(Runnable { ToastUtil.show(Strategycentertadvappinfo.getInstance(), ResourceUtils.getString(R.string.iguana_no_net)) })
            }
            ApiResult.Error(-1, ResourceUtils.getString(R.string.iguana_no_net))
        }
    }

    private fun showStatusView() {
        // Runs on the main thread because it touches views; if attachTo returns null, nothing is
        // shown or reported.
        apiScope.launch(Dispatchers.Main) {
            val ui = uiManager
            ui.attachTo(activityRef?.get())?.apply {
                show()
                this@apply.contentView()?.let {
                    it.findViewById<View>(R.id.iguana_ll_gold)
                        ?.let { goldView ->
                            ShapeBuilder.with(goldView).fill(
                                Color.parseColor(StringDecoder.decode("UCctaC9JVhxK=")),
                                ShapeStyle.ROUND
                            )
                        }
                    // Shows an empty text when no status is stored.
                    it.findViewById<TextView>(R.id.iguana_tvGold)?.text = inviteStatus?.goldText() ?: ""
                    // The close view suppresses future displays, while a tap anywhere else on the
                    // overlay opens the banner page.
                    it.findViewById<View>(R.id.iguana_ivClose)?.setOnClickListener { v ->
                        setupView(v)
                    }
                    it.setOnClickListener { v ->
                        dismissView(v)
                    }
                }
                EventParams.TrackBuilder(StringDecoder.decode("EhEbcQAeF0cGETcWFi5AHQIAQBERJhcIGF4FERg==")).build().report()
            }
        }
    }

    private fun setupView(view: View) {
        updateUi()
        // Persisted right away, so future loads show neither the dialog nor the overlay, even
        // after a restart.
        suppressed = true
        // 保存suppressed状态
        ConfigStore.getInstance().putBoolean(
            prefKey, suppressed
        )
        UiHelpers.sendMessage(
            "luTYx/7diI/HneTR=",
            EventParams.TrackBuilder(StringDecoder.decode("EhEbcQAeF0cGETcWFi5AHQIAQBERJhANAk0C=")),
            StringDecoder.decode("EA0CTQIvFkYXBhw==")
        )
    }
    private fun dismissView(view: View) {
        // Opens the banner page without dismissing the overlay or changing suppressed.
        showBanner()
        UiHelpers.sendMessage(
            "lej4y9XwiI/HneTR=",
            EventParams.TrackBuilder(StringDecoder.decode("EhEbcQAeF0cGETcWFi5AHQIAQBERJhANAk0C=")),
            StringDecoder.decode("EA0CTQIvFkYXBhw==")
        )
    }
}
