/*
 * Runs a full-screen rocket lucky-draw dialog. show() first asks pendingQueue.checkValidity
 * whether the rocket should still be shown: if so it stores the large-rocket flag and avatar and
 * shows the dialog, and if not it runs the caller's callback. Once the view exists, either the
 * launch animation plays and then the stage appears, or the stage appears at once; the stage sets
 * the reward text, loops the gift animation and starts the countdown. Tapping the draw button
 * sends a luck-draw request while the luck animation plays, and the results fill a grid inside the
 * result layout that appears when that animation ends.
 */
package unnamed

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.FragmentManager
import com.google.gson.annotations.SerializedName
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.inter.IFetchResource
import com.tencent.qgame.animplayer.mix.Resource
import com.tencent.qgame.animplayer.util.ScaleType
import selraren.greater.safely.keypath.SafeGridLayoutManager
import sak.ipa.rty.R

class RocketLuckDialog : BaseDialogFragment2() {

    /**
     * The binding is created from layoutInflater on first use, which is onCreateView returning its
     * root; all later view work goes through this one instance.
     */
    private val bindingLazy = lazy {
        Presenter2.inflate(layoutInflater)
    }

    private val binding: Presenter2 get() = bindingLazy.value


    /**
     * userId and rocketLevel are read from arguments in onViewCreated and sent in the luck-draw
     * request; rocketLevel also picks the animation asset paths and fills the reward text.
     */
    private var userId: Long
         = 0L
    /**
     * Defaults to 60 000 ms and is replaced from arguments; the countdown's onFinish sets it to 0,
     * which onError then reads to decide whether to dismiss.
     */
    private var countdownMillis: Long
         = 60_000L
    private var rocketLevel: Int = 1

    /**
     * Set by create() and called after super.onDismiss, so the caller hears of the dismissal once
     * the fragment has handled it.
     */
    private var dismissListener3: DialogInterface.OnDismissListener? = null

    /**
     * Decides in show() whether the dialog appears, and supplies the launch, gift and luck asset
     * paths for a rocket level.
     */
    private val pendingQueue = RocketMarkTimer()

    private var countDownTimer: CountDownTimer? = null

    private var avatarBitmap: Bitmap? = null

    // true: 先播放火箭發射動畫，false: 直接進入 Stage
    private var useRocketAnim: Boolean = true

    /**
     * The countdown is passed in whole seconds, e.g. 45 000 ms becomes 45. useRocketAnim and
     * avatarBitmap are set on this instance before super.show, so onViewCreated sees them; when
     * show is false the dialog never appears and only cb runs.
     */
    fun show(manager: FragmentManager, tag: String, rocketStatus: ResultCodes.Result, cb: () -> Unit) {
        pendingQueue.checkValidity(
            rocketStatus.receiveTime,
            rocketStatus.startTime,
            rocketStatus.countdownMillis / 1000
        ) { show, largeRocket ->
            if (show) {
                useRocketAnim = largeRocket
                avatarBitmap = rocketStatus.avatarBitmap
                super.show(manager, tag)
            } else {
                cb()
            }
        }
    }

    /**
     * Stretches the window to full width and height with an 80% dim behind it.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            window?.attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT
            window?.setDimAmount(0.8f)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onDestroyView() {
        // Timer ticks and animation callbacks are stopped here so they no longer reach views that
        // are going away.
        countDownTimer?.cancel()
        stopAllAnims()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        // The same cleanup is repeated on dismissal, and the outside listener is told last.
        stopAllAnims()
        countDownTimer?.cancel()
        super.onDismiss(dialog)
        dismissListener3?.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 1. 從 arguments 讀數據
        arguments?.let {
            it.getString(AVATAR_URL, "")
            userId = it.getLong(USER_ID, 0L)
            // If the key is missing, countdownMillis keeps its current value rather than falling
            // to zero.
            countdownMillis = it.getLong(COUNTDOWN_MS, countdownMillis)
            it.getLong(START_TIME, 0L)
            it.getLong(TIMESTAMP, System.currentTimeMillis())
            rocketLevel = it.getInt( LEVEL, 1)
        }

        // 2. 初始化控件
        binding.iguanaLlRocketLuck.gone()
        binding.iguanaLayoutRes.gone()
        initClick()
        binding.iguanaTvConfirm.text = ResourceUtils.getString(R.string.iguana_confirm)
        binding.iguanaTvRocketLuck.text = ResourceUtils.getString(R.string.iguana_kroom_rocket_luck)

        // Shows the starting seconds before any timer tick, e.g. 60 000 ms shows 60.
        updateCountdownText(countdownMillis / 1000)

        binding.iguanaSvgaRocketLuck.setScaleType(ScaleType.CENTER_CROP)
        binding.iguanaSvgaRocketGiff.setScaleType(ScaleType.CENTER_CROP)
        binding.iguanaSvgaRocketLaunch.setScaleType(ScaleType.CENTER_CROP)

        // 根據開關決定是否先發射火箭
        if (useRocketAnim) {
            // The stage itself appears only when the launch animation completes or fails; the
            // status background is shown 500 ms after launch starts.
            playLaunchAnim()
            binding.root.postDelayed({
                binding.iguanaIvRocketStatusBg.visible()
            }, 500)
        } else {
            showRocketStage()
        }
    }

    // ==================== 初始化 ====================
    private fun initClick() {
        with(binding){
            iguanaIvClose.setOnClickListener(ClickDispatcher(this@RocketLuckDialog, 1))

            iguanaTvConfirm.setOnClickListener(ClickDispatcher(this@RocketLuckDialog, 0))

            // The button is disabled and hidden first so one tap sends one request; the request
            // and the luck animation run side by side, and onError brings the button back for
            // another try.
            iguanaLlRocketLuckBtn.setOnClickListener {
                iguanaLlRocketLuckBtn.isEnabled = false
                iguanaLlRocketLuckBtn.invisible()
                getRocketResult()
                playLuckAnim()
            }
        }
    }

    // ==================== 火箭阶段 ====================

    // 展示 Stage（關閉按鈕、獎勵文字、禮物動畫與倒數）
    private fun showRocketStage() {
        // Posting to the close button's queue runs the stage setup after the current call returns,
        // not inside the caller's animation callback.
        binding.iguanaIvClose.post(DispatchRunnable5(binding, this, 18))
    }

    // ==================== 動畫播放 ====================

    // 火箭起飛動畫 -> 完成後進入 Stage
    private fun playLaunchAnim() {
        with(binding) {
            // Only one AnimView is visible at a time: the other two are hidden and stopped before
            // this one shows.
            iguanaSvgaRocketLuck.stopAndHide()
            iguanaSvgaRocketGiff.stopAndHide()
            iguanaSvgaRocketLaunch.visible()

            iguanaSvgaRocketLaunch.setLoop(1)
            // AnimCallback fires on completion and on failure alike, so the stage appears even if
            // the launch asset cannot play.
            iguanaSvgaRocketLaunch.setAnimListener(AnimCallback {
                showRocketStage()
            })
            // The fetcher is set before startPlay so that the first frames already use the avatar
            // image.
            setResourceFetcher(iguanaSvgaRocketLaunch)
            iguanaSvgaRocketLaunch.startPlay(
                iguanaSvgaRocketLaunch.context.assets,
                pendingQueue.getLargeRocketLaunchPath(rocketLevel)
            )
        }
    }

    // 禮物動畫（可無限循環 / 點掉 Dialog 時停止）
    private fun playGiftAnim() {
        with(binding) {
            iguanaSvgaRocketLuck.stopAndHide()
            iguanaSvgaRocketLaunch.stopAndHide()
            iguanaSvgaRocketGiff.visible()
            // Int.MAX_VALUE loops make the gift animation run until another play method or
            // stopAllAnims stops it.
            iguanaSvgaRocketGiff.setLoop(Int.MAX_VALUE)

            setResourceFetcher(iguanaSvgaRocketGiff)
            iguanaSvgaRocketGiff.startPlay(
                iguanaSvgaRocketGiff.context.assets,
                pendingQueue.getLargeRocketGiffPath(rocketLevel)
            )
        }
    }

    // 抽獎動畫 -> 結束後顯示結果
    private fun playLuckAnim() {
        with(binding) {
            iguanaSvgaRocketGiff.stopAndHide()
            iguanaSvgaRocketLaunch.stopAndHide()
            iguanaSvgaRocketLuck.visible()

            iguanaSvgaRocketLuck.setLoop(1)
            // Completion or failure both lead to the result layout, so a broken asset does not
            // leave the dialog stuck.
            iguanaSvgaRocketLuck.setAnimListener(AnimCallback {
                showLuckStageDelayed()
            })
            setResourceFetcher(iguanaSvgaRocketLuck)
            iguanaSvgaRocketLuck.startPlay(
                iguanaSvgaRocketLuck.context.assets,
                pendingQueue.getLargeRocketLuckPath(rocketLevel)
            )
        }
    }

    private fun showLuckStageDelayed() {
        // Posting to the root view runs the visibility change on its message queue instead of
        // within the animation callback.
        binding.root.post {
            showLuckResultView()
        }
    }

    private fun showLuckResultView() {
        binding.iguanaLlRocketLuckBtn.gone()
        binding.iguanaLayoutRes.visible()
    }

    // 自定義資源攔截：把動畫中的圖片換成傳入的 Bitmap
    private fun setResourceFetcher(view: AnimView) {
        // With no bitmap, no fetcher is set; with one, every image request from the animation gets
        // that same bitmap whatever resource it asks for.
        if (avatarBitmap != null) {
            view.setFetchResource(object : ResourceFetcher {
                override fun fetchImage(resource: Resource, callback: (Bitmap?) -> Unit) {
                    callback(avatarBitmap)
                }
            })
        }
    }

    // ==================== 網路結果 ====================

    private fun getRocketResult() {
        val req = RocketRequests.createLuckDrawRequest(rocketLevel, userId)
        ProtoApi.request(req, object : RpcCallback<ApiResponse<Result>> {
            override fun onRpcSuccess(code: Int, data: ApiResponse<Result>?, requestId: Int, tag: Any?) {
                // Callbacks arriving after the dialog is inactive are dropped; the timer is
                // cancelled before the results so its onFinish cannot dismiss them, and a missing
                // list dismisses the dialog.
                if (!isActive()) return
                countDownTimer?.cancel()
                val resultList = data?.data?.getList()
                if (resultList == null) {
                    dismissAllowingStateLoss()
                    return
                }
                showResultList(resultList)
            }

            override fun onError(code: Int, msg: String?, requestId: Int, tag: Any?) {
                stopAllAnims()
                // Dismisses only when the countdown has already run out, which onFinish marks by
                // zeroing countdownMillis; otherwise the button is shown again for a retry.
                if(countdownMillis <= 0L) {
                    dismissAllowingStateLoss()
                }
                binding.iguanaLlRocketLuckBtn.isEnabled = true
                binding.iguanaLlRocketLuckBtn.visible()
            }
        })
    }

    private fun showResultList(data: List<RoomInfo>) {
        // An empty list dismisses the dialog rather than showing an empty grid.
        if (data.isEmpty()) {
            dismissAllowingStateLoss()
            return
        }

        val adapter: BaseAdapter2<RoomInfo, RocketResultAdapter.ViewHolder> = RocketResultAdapter()
        adapter.setList(data)
        // At most three columns: 1 item gives 1, 2 give 2, and 5 give 3.
        val columnCount = if (data.size > 2) 3 else data.size
        with(binding.iguanaRvRocketResult) {
            setAdapter(adapter)
            setLayoutManager(SafeGridLayoutManager(requireContext(), columnCount))
        }
    }

    // ==================== 倒數計時 ====================

    private fun startCountdown() {
        countDownTimer?.cancel()
        // The extra 1000 ms makes the seconds start at the full value: for 60 000 ms the first
        // tick is just under 61 000 ms, shown as 60.
        countDownTimer = object : CountDownTimer(countdownMillis + 1000, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val remain = millisUntilFinished / 1000
                updateCountdownText(remain)
            }

            override fun onFinish() {
                // An enabled button means no draw was started, so time running out closes the
                // dialog; after a draw it stays open, and the button is disabled either way.
                if(binding.iguanaLlRocketLuckBtn.isEnabled) {
                    dismissAllowingStateLoss()
                }
                binding.iguanaLlRocketLuckBtn.isEnabled = false
                countdownMillis = 0
            }
        }
        countDownTimer?.start()
    }

    @SuppressLint("SetTextI18n")
    private fun updateCountdownText(seconds: Long) {
        // The text comes from StringDecoder.format with the remaining seconds as its argument.
        binding.iguanaTvRocketCountdown.text = StringDecoder.format("WwgMWwgeAHFRRV9CQRgH=", seconds)
    }


    // ==================== 動畫 ====================

    private val scaleAnimator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
        addUpdateListener { animator ->
            val scale = animator.animatedValue as Float
            binding.iguanaSvgaRocketGiff.scaleX = scale
            binding.iguanaSvgaRocketGiff.scaleY = scale
        }
        interpolator = AccelerateInterpolator()
        duration = 300
    }

    private fun showAnimation() {
        scaleAnimator.start()
    }

    // ==================== 工具函數 ====================

    private fun stopAllAnims() {
        // Unlike stopAndHide, this stops all three views without changing their visibility.
        binding.iguanaSvgaRocketGiff.stopPlay()
        binding.iguanaSvgaRocketLaunch.stopPlay()
        binding.iguanaSvgaRocketLuck.stopPlay()
    }

    private fun AnimView.stopAndHide() {
        gone()
        stopPlay()
    }

    /**
     * Maps both onVideoComplete and onFailed onto one callback, so callers move on whether the
     * animation plays or fails.
     */
    private fun AnimCallback(callback: () -> Unit): AnimListener = object : AnimListener {
        override fun onVideoStart() { }
        override fun onVideoRender(frameIndex: Int, config: AnimConfig?) { }
        override fun onVideoComplete() {
            callback()
        }

        override fun onVideoDestroy() { }
        override fun onFailed(errorType: Int, errorMsg: String?) {
            callback()
        }
    }

    companion object {
        /** The close and confirm buttons: both dismiss, as initClick sets them. */
        @JvmStatic fun onCloseClickBridge(dialog: RocketLuckDialog, view: View) = dialog.dismissAllowingStateLoss()
        @JvmStatic fun onCloseClickBridge2(dialog: RocketLuckDialog, view: View) = dialog.dismissAllowingStateLoss()

        @JvmStatic
        fun showRocketSuccessBridge(binding: Presenter2, dialog: RocketLuckDialog) {
            with(binding) {
                iguanaIvClose.visible()
                val message = StringFormatter.format(ResourceUtils.getString(R.string.iguana_kroom_rocket_num_raward), dialog.rocketLevel)
                iguanaTvRocketNum.text = message

                dialog.playGiftAnim()

                iguanaLlRocketLuck.visible()

                dialog.startCountdown()
                dialog.showAnimation()
            }
        }

        /**
         * Bundle keys are decoded once; create writes them and onViewCreated reads them back with
         * the same values.
         */
        private val AVATAR_URL = StringDecoder.decode("AwAZTwQvAFgTABgB=")
        private val USER_ID = StringDecoder.decode("AwAZTwQvBVgbEA===")
        private val COUNTDOWN_MS = StringDecoder.decode("AwAZTwQvElsABBUGEg===")
        private val START_TIME = StringDecoder.decode("FhkbRxsVPlobGRw==")
        private val TIMESTAMP = StringDecoder.decode("EBQZXAweFXEGHRQW=")
        private val LEVEL = StringDecoder.decode("AwAZTwQvDUsEERU==")


        /**
         * 创建 RocketLuckDialog 实例
         * @return RocketLuckDialog 实例
         */
        fun create(rocketStatus: ResultCodes.Result, dismissListener: DialogInterface.OnDismissListener): RocketLuckDialog {
            return RocketLuckDialog().apply {
                dismissListener3 = dismissListener
                arguments = Bundle().apply {
                    putString(AVATAR_URL, rocketStatus.avatar)
                    putInt(LEVEL,rocketStatus.level)
                    putLong(USER_ID, rocketStatus.userId)
                    putLong(COUNTDOWN_MS, rocketStatus.countdownMillis)
                    putLong(START_TIME, rocketStatus.startTime)
                    putLong(TIMESTAMP, System.currentTimeMillis().also {
                        rocketStatus.receiveTime = it
                    })
                }
            }
        }
    }

    // 動畫監聽：只需實現完成與失敗回調
    interface AnimListener : IAnimListener {
        override fun onVideoDestroy() { }
        override fun onVideoRender(frameIndex: Int, config: AnimConfig?) { }
        override fun onVideoStart() { }
    }

    // 資源攔截：只需實現圖片替換
    interface ResourceFetcher : IFetchResource {
        override fun fetchText(resource: Resource, result: (String?) -> Unit) { }
        override fun releaseResource(resources: List<Resource>) { }
    }

    /**
     * Gson fills list from the serialized key; equality and hash depend on list alone, and a null
     * list hashes to 0.
     */
    class Result {
        @SerializedName("HwgYWg===")
        private val list:List<RoomInfo>? = null

        fun getList(): List<RoomInfo>? {
            return list
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Result) return false

            if (list != other.list) return false

            return true
        }

        override fun hashCode(): Int {
            return list.hashCode()
        }

        override fun toString(): String {
            return "Result(list=$list)"
        }


    }
}
