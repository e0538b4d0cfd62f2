/*
 * Shows an invite-code entry dialog that submits a code to the server and, on success, marks the
 * invite as used and shows a reward dialog. The fragment is its own CoroutineScope backed by a
 * MainScope, so the submit coroutine starts on the main thread, and reqGet moves the blocking
 * network call to the IO dispatcher. reqGet streams the JSON response and turns every outcome
 * except cancellation into an ApiResult; the click handler then branches on that result. Tracking
 * events go out on cancel, on submit and on dismiss, and the confirmed flag keeps the dismiss
 * event from repeating the cancel one.
 */
package unnamed

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import selraren.greater.safely.App
import unnamed.Request
import retrofit2.HttpException
import sak.ipa.rty.R
import kotlin.coroutines.CoroutineContext

class InviteCodeDialog : BaseDialogFragment2(), CoroutineScope {
    private val scope: CoroutineScope
    /**
     * Fixed in init at 400; computeDelay adds it to baseDelay.
     */
    private val extraDelay: kotlin.Long
    private val baseDelay: kotlin.Long
    private var inviteCode: String? = null
    /**
     * Sums the two fixed delays with the caller's amount and logs the total; for amount 100 it
     * returns 300 + 400 + 100 = 800.
     */
    fun computeDelay(amount: Long): Long {
        val delay = baseDelay + extraDelay + amount
        logDelay(delay)
        return delay
    }

    fun logDelay(delay: Long) {
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    /**
     * Routing the context to scope means every launch here runs on the main dispatcher and is
     * cancelled with scope in onDestroy.
     */
    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    /**
     * Set in onCreateView; reading it before that throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: DialogInviteCodeBinding
    /**
     * Set only through create; when null, the reward dialog is shown directly instead of being
     * queued.
     */
    private var navigator: DialogQueue? = null

    /** 是否经取消按钮关闭；为 true 时关闭不再上报 */
    @JvmField
    var confirmed: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        viewBinding = DialogInviteCodeBinding.inflate(inflater, container, false)
        return viewBinding.getRoot()
    }

    /**
     * The dismiss event is sent unless confirmed is set; the cancel button sets it first because
     * it sends its own event.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!confirmed) {
            CommonUtils.sendRequest(
                "luTYx/7d=",
                EventParams.TrackBuilder(StringDecoder.decode("EhEbcQAeF0cGETcWFjtcBh0RWi0XFRoCAA===")),
                StringDecoder.decode("EA0CTQIvFkYXBhw==")
            )
        }
    }

    /** A submit still running when the dialog goes (a back press) is cancelled with it. */
    override fun onDestroy() {
        // The scope is cancelled before super so that a pending submit stops before the view goes
        // away.
        scope.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding

        // Rounded fills for the input and both buttons, using the same color helper and radius
        // constants.
        GradientBuilder.Companion.of(binding.iguanaEtCode)
            .fill(getColorById(R.color.iguana_main_bg_color), Dimens.INPUT_RADIUS)
        GradientBuilder.Companion.of(binding.iguanaTvCancel)
            .fill(getColorById(R.color.iguana_light_color), Dimens.BUTTON_RADIUS)
        GradientBuilder.Companion.of(binding.iguanaTvConfirm)
            .fill(getColorById(R.color.iguana_t2), Dimens.BUTTON_RADIUS)

        binding.iguanaTvCancel.setText(getStringById(R.string.iguana_cancel))
        binding.iguanaTvConfirm.setText(getStringById(R.string.iguana_confirm))
        binding.iguanaEtCode.setHint(getStringById(R.string.iguana_please_enter_the_invitation_code))
        // A null invite code is formatted as an empty string.
        val code = inviteCode ?: ""
        val allText = StringFormatter.format(
            getStringById(R.string.iguana_fill_in_the_invitation_code_to_get_gold_tips),
            code
        )
        // indexOf finds the first occurrence, so if the template text already contains the code
        // earlier, the highlight lands there; a result of -1 skips the span.
        val start: Int = allText.indexOf(code)
        val span = SpannableStringBuilder(allText)
        if (start >= 0) {
            span.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("UCctaFpGVBxG="))),
                start,
                start + code.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        binding.tvTip.setText(span)

        // 取消：先标记再关闭
        binding.iguanaTvCancel.setOnClickListener { v: View? ->
            confirmed = true
            dismiss()
            CommonUtils.sendRequest(
                "lu79yN/4=",
                EventParams.TrackBuilder(StringDecoder.decode("EhEbcQAeF0cGETcWFjtcBh0RWi0XFRoCAA===")),
                StringDecoder.decode("EA0CTQIvFkYXBhw==")
            )
        }

        // 确认填写
        binding.iguanaTvConfirm.setOnClickListener { v: View? ->
            val code = binding.iguanaEtCode.getText().toString().trim()
            // An input of only spaces trims to empty and gives the same prompt; the button stays
            // enabled.
            if (code.length == 0) {
                ToastHelper.show(
                    getActivity(),
                    getStringById(R.string.iguana_please_enter_the_invitation_code)
                )
                return@setOnClickListener
            }
            binding.iguanaTvConfirm.setEnabled(false) // 防重复点击

            // Runs on the main thread; reqGet suspends while the request runs on IO, so the
            // binding and toast calls below are on the main thread.
            launch {
                val params: HashMap<String, Any?> = SubmitParams.activitySubmitCode(code)
                // With encryption on, the params are sent encrypted and the stat flag is true;
                // otherwise common fields are added and the body goes out plain with flag false.
                val result =
                    if (App.isEncryptEnabled()) {
                        reqGet(true, true, params)
                    } else {
                        JsonBodies.addCommon(params)
                        reqGet(false, false, params)
                    }
                // The button is re-enabled whatever the outcome, so a failed or rejected code can
                // be retried.
                binding.iguanaTvConfirm.setEnabled(true)
                if (JsonBodies.isSuccess(result)) {
                    // The cast relies on isSuccess passing only ApiSuccess results; reqGet returns
                    // ApiSuccess only when the status code is 0.
                    val data = (result as ApiResult.ApiSuccess<JoinResult>).data
                    // Only data.code 1 counts as accepted; any other value shows the server
                    // message and keeps the dialog open.
                    if (data.code == 1) {
                        // 成功：更新邀请状态
                        InviteStatusManager.getStatus()?.let {
                            // The stored status is marked not valid and saved back; nothing
                            // happens if no status is stored.
                            it.valid = false; InviteStatusManager.setStatus(it)
                        }

                        ToastHelper.show(activity, getStringById(R.string.iguana_fill_in_successfully_reward_has_arrived))

                        // 展示奖励弹窗
                        val reward = RewardDialog.create(data.title, data.amount)
                        // If this is null, no reward dialog is shown, but the invite dialog is
                        // still dismissed.
                        val activity = getFragmentManager()
                        if (activity != null) {
                            var navigator = this@InviteCodeDialog.navigator
                            if (navigator != null) {
                                // Queued with a lambda that shows the reward later, so it does not
                                // overlap other queued dialogs.
                                navigator.enqueue(DialogQueueInfo(reward, { reward.show(activity, "") }), true)
                            } else {
                                reward.show(activity, "")
                            }
                        }

                        // 关闭当前窗口
                        dismiss()
                    } else {
                        // 非 code==1：原封不动显示后端 message
                        ToastHelper.show(activity, data.message)
                    }
                } else {
                    // The error text is the HTTP, business or no-net message chosen in reqGet.
                    ToastHelper.show(activity, (result as ApiResult.ApiError).message)
                }
            }

            // Sent right after the coroutine is launched, before the result arrives, so it counts
            // submit taps that passed the empty-input check.
            CommonUtils.sendRequest(
                "lMDFxsfU=",
                EventParams.TrackBuilder(StringDecoder.decode("EhEbcQAeF0cGETcWFjtcBh0RWi0XFRoCAA===")),
                StringDecoder.decode("EA0CTQIvFkYXBhw==")
            )
        }
    }

    /**
     * Returns ApiResult rather than throwing, except on cancellation: HTTP failure gives the HTTP
     * code with the net-error text, and any other throwable gives -1 with the no-net text. single selects the encrypted body and
     * flag is only recorded on the request's stat tag.
     */
    private suspend fun reqGet(flag: Boolean, single: Boolean, params: HashMap<String, Any?>): ApiResult<JoinResult> =
        supervisorScope {
            try {
                // call.execute() blocks, so the whole request and parse runs on the IO dispatcher.
                withContext(Dispatchers.IO) {
                    // Declared outside the try so the catch can still reach the request's stat
                    // tag.
                    var request: Request? = null
                    try {
                        val call = ApiClient.getService().getData(if (single) JsonBodies.encrypt(params) else params)
                        request = call.request()
                        // The tag may be absent; every stat write is null-safe, so a missing tag
                        // only skips the reporting fields.
                        var stat: BillingParcelable? = request.tag(BillingParcelable::class.java)
                        stat?.flag = flag
                        val response = call.execute()
                        val result: ApiResult<JoinResult>
                        // A non-2xx response skips body parsing and becomes an ApiError with the
                        // HTTP code and the net-error text.
                        if (!response.isSuccessful) {
                            val e = HttpException(response)
                            stat?.code = e.code()
                            stat?.label = e.message()
                            result = ApiResult.ApiError(
                                e.code(),
                                ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                            )
                        } else {
                            stat?.code = response.code()
                            // 响应体中依次读取状态对象与数据对象
                            result = response.body().use { body ->
                                val jsonReader = GsonUtils.getGson().newJsonReader(body?.charStream())
                                jsonReader.beginObject()
                                // Stays -1 if the status object is missing, which turns into an
                                // ApiError(-1, "").
                                var code = -1
                                var messages = ""
                                var data: JoinResult? = null
                                // Reads the top-level fields in any order: one name gives the
                                // status object (retryCount becomes the code, error becomes the
                                // message), another gives the data object, and any other field is
                                // skipped.
                                while (jsonReader.hasNext()) {
                                    val name = jsonReader.nextName()
                                    if (name == StringDecoder.decode("AQQYXgYeEkstBw0SFR5d=")) {
                                        GsonUtils.getGson().getAdapter(
                                            DelayConfig2::class.java
                                        ).read(jsonReader)?.let {
                                            code = it.retryCount
                                            messages = it.error
                                        }
                                    } else if (name == StringDecoder.decode("AQQYXgYeEkstEBgHAA===")) {
                                        data = GsonUtils.getGson().getAdapter(
                                            object : TypeToken<JoinResult>() {
                                            }).read(jsonReader)
                                    } else {
                                        jsonReader.skipValue()
                                    }
                                }
                                jsonReader.endObject()
                                stat?.level = code
                                // Only status code 0 succeeds; a missing data object then yields a
                                // JoinResult built through its no-argument constructor.
                                if (code != 0) {
                                    stat?.detail = messages
                                    ApiResult.ApiError(code, messages)
                                } else if (data == null) {
                                    ApiResult.ApiSuccess(JoinResult::class.java.newInstance())
                                } else {
                                    ApiResult.ApiSuccess(data)
                                }
                            }
                        }
                        // Duration is measured from the stat's own timestamp; with no stat, null
                        // is passed to trackEvent.
                        stat?.duration = SystemClock.elapsedRealtime() - (stat?.timestamp ?: 0L)
                        AnalyticsReporter.trackEvent(stat)
                        // 业务码 34567 或 HTTP 失败时在主线程提示
                        if (stat?.level == 34567 || !response.isSuccessful) {
                            MainThread.postToMainThread(Runnable {
                                ToastHelper.show(
                                    App.instance(),
                                    if (response.isSuccessful) stat?.detail
                                    else ResourceUtils.getString(R.string.iguana_join_room_service_net_error)
                                )
                            })
                        }
                        result
                    } catch (t: Throwable) {
                        Logger2.info(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
                        if (request != null) {
                            val stat = request.tag(BillingParcelable::class.java)
                            if (stat != null) {
                                stat.label = t.message
                                stat.level = -1
                                stat.duration = SystemClock.elapsedRealtime() - stat.timestamp
                                AnalyticsReporter.trackEvent(stat)
                                MainThread.postToMainThread(Runnable {
                                    ToastHelper.show(
                                        App.instance(),
                                        ResourceUtils.getString(R.string.iguana_no_net)
                                    )
                                })
                            }
                        }
                        // The caller always gets a result, so the button is re-enabled and the
                        // error text is shown.
                        ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
                    }
                }
            } catch (t: Throwable) {
                // Cancellation is rethrown so that cancelling the scope in onDestroy ends the
                // coroutine instead of producing an error toast.
                if (t is CancellationException) throw t
                Logger2.info(StringDecoder.decode("OgYeTwcRM0sGBhYVCB9tBRkEQAY=="), t)
                ApiResult.ApiError(-1, ResourceUtils.getString(R.string.iguana_no_net))
            }
        }

    init {
        // MainScope pairs a SupervisorJob with the main dispatcher, so one failed launch does not
        // cancel later ones.
        scope = MainScope()
        baseDelay = 300L
        extraDelay = 400L
    }

    companion object Factory {
        /**
         * navigator and inviteCode are kept only in fields, not in the fragment arguments.
         */
        fun create(navigator: DialogQueue?, inviteCode: String?): InviteCodeDialog {
            val dialog = InviteCodeDialog()
            dialog.navigator = navigator
            dialog.inviteCode = inviteCode
            return dialog
        }
    }
}
