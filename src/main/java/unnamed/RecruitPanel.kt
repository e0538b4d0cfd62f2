/*
 * Plays one-shot reward and win animations as overlays on the given root view, using up to four
 * MediaProxyView instances that are created on first use. Each public entry point wraps its work
 * in runOnMainThread, which queues it on an unlimited channel. A loop started in init takes the
 * queued actions and runs them one at a time on the main dispatcher, so view creation, attachment
 * and removal never overlap. attachView records the type being shown in activeMode, and the
 * completion listener set by layoutView clears it again. clear stops and detaches every view and
 * drops the references, so the next call rebuilds them.
 */
package unnamed

import android.graphics.Paint
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.LinkedHashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.AnimPlayer
import selraren.greater.presponse.pennyweight.scrollable.entityvideo.MediaProxyView
import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import selsavex.SelsaVex


/**
 * The root must be the container the overlays are added to; every view created here uses its
 * context and is attached to it.
 */
class RecruitPanel(private val mRootView: ViewGroup) {
    private val BLQQ1 = 1         // 顶部奖励动效类型
    private val BLQQ2 = 2         // 底部奖励动效类型
    private val ZAPP = 3            // 顶部中奖动效类型
    private val BZJJ = 4            // 底部中奖动效类型
    /**
     * Half the screen width serves as the vertical anchor for the initial layout. On a
     * 1080-px-wide screen it is 540.
     */
    private val centerY = Dimens.getScreenWidth() / 2     // 基准垂直位置（用于控件对齐的Y坐标）

    // 顶部中奖动效视图（首次使用时创建）
    private var topView: MediaProxyView? = null
    // 底部中奖动效视图
    private var bottomView: MediaProxyView? = null
    // 顶部奖励动效视图
    private var topCoinView: MediaProxyView? = null
    // 底部奖励动效视图
    private var bottomCoinView: MediaProxyView? = null
    // 当前显示的动效类型（0 表示无显示）
    var activeMode = 0


    // 主线程任务队列，按投递顺序依次执行
    private val channel by lazy {
        // Each lazy initialiser and method starts by masking the shared SelsaVex.SelsaVex value
        // with 0xE, which keeps only bits 1 to 3.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // Because the capacity is unlimited, trySend in runOnMainThread is not refused for lack of
        // space. The channel is never closed here.
        Channel<suspend CoroutineScope.() -> Unit>(Channel.UNLIMITED)
    }

    // 主线程协程作用域（特效操作必须在主线程，通过调度器确保上下文）
    private val scope by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // Main.immediate runs a launched block at once when the caller is already on the main
        // thread, and otherwise posts it to the main looper.
        CoroutineScope(Job() + Dispatchers.Main.immediate)
    }
    // 数字格式化工具（格式化返利倍数）
    private val formatter by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        DecimalFormat(StringResolver.decode("UE9IDQ===")).apply {
            // English symbols fix the decimal separator to '.' whatever the device locale is.
            decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.ENGLISH)
        }
    }


    private var baseMillis: Long = 0
    private var extraMillis: Long = 0

    init {
        // Consumer loop: it suspends in receive until an action arrives, then runs it inline. This
        // is why queued actions never overlap.
        scope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
            // 逐个取出任务执行，单个任务出错不影响后续任务
            while (isActive) {
                // runCatching swallows an exception thrown by one action, so the loop goes on to
                // the next action instead of ending.
                runCatching {
                    val block = channel.receive()
                    block()
                }
            }
        }


        // 基础延迟时间与额外延迟时间
        baseMillis =  300
        // Together with baseMillis, this gives scheduleAt a fixed 700 ms before the caller's extra
        // delay is added.
        extraMillis =  400
    }

    // 根据奖励数值获取对应的动效数据源
    private fun resolveText(id: Int): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // Only the listed prize values have an animation source. Any other value, such as 25,
        // returns an empty string, and showRebate then plays nothing.
        return when (id) {
            10 -> StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEyseGhcOSQAWFQEbEwwSDwpxDhkHWi0aDB4DDlw2QVEAAQIeEg===")
            20 -> StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEyseGhcOSQAWFQEbEwwSDwpxDhkHWi0aDB4DDlw2QlEAAQIeEg===")
            30 -> StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEyseGhcOSQAWFQEbEwwSDwpxDhkHWi0aDB4DDlw2Q1EAAQIeEg===")
            50 -> StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEyseGhcOSQAWFQEbEwwSDwpxDhkHWi0aDB4DDlw2RVEAAQIeEg===")
            66 -> StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEyseGhcOSQAWFQEbEwwSDwpxDhkHWi0aDB4DDlw2RlcAAQIeEg===")
            88 -> StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEyseGhcOSQAWFQEbEwwSDwpxDhkHWi0aDB4DDlw2SFkAAQIeEg===")
            100 -> StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEyseGhcOSQAWFQEbEwwSDwpxDhkHWi0aDB4DDlw2QVEeXAcPFAA==")
            200 -> StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEyseGhcOSQAWFQEbEwwSDwpxDhkHWi0aDB4DDlw2QlEeXAcPFAA==")
            300 -> StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEyseGhcOSQAWFQEbEwwSDwpxDhkHWi0aDB4DDlw2Q1EeXAcPFAA==")
            666 -> StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEyseGhcOSQAWFQEbEwwSDwpxDhkHWi0aDB4DDlw2RlcYXAcPFAA==")
            1000 -> StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEyseGhcOSQAWFQEbEwwSDwpxDhkHWi0aDB4DDlw2QVEeQloKBQYK=")
            3000 -> StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEyseGhcOSQAWFQEbEwwSDwpxDhkHWi0aDB4DDlw2Q1EeQloKBQYK=")
            else -> ""
        }
    }

    /**
     * 在主线程显示中奖动效（topView/bottomView）。
     *
     * @param isTop      是否顶部位置
     * @param mode       动效底边对齐的纵坐标
     * @param playerName 玩家头像（为空时使用空串）
     * @param prizeY  奖品价值
     * @param multiplier 返利倍数
     */
    fun showMessage(
        isTop: Boolean,
        mode: Int,
        playerName: String?,
        prizeY: Int,
        multiplier: Float
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // 投递到主线程作用域，避免异步渲染问题
        runOnMainThread {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
            // The top and bottom win views are separate instances. A top win and a bottom win can
            // therefore both be attached at once, each with its own layout and listener.
            if (isTop) {
                // 顶部中奖动效（首次使用时创建）
                val view = topView ?: MediaProxyView(mRootView.context).also {
                    topView = it
                    // layoutView runs only when the view is first created, so the listener and
                    // base size are set once for each instance until clear drops it.
                    layoutView(it, ZAPP)
                }
                attachView(view, mode, ZAPP)
                bindLabels(view, playerName, prizeY, multiplier)
            } else {
                // 底部中奖动效（首次使用时创建）
                val view = bottomView ?: MediaProxyView(mRootView.context).also {
                    bottomView = it
                    layoutView(it, BZJJ)
                }
                attachView(view, mode, BZJJ)
                bindLabels(view, playerName, prizeY, multiplier)
            }
        }
    }

    /**
     * 显示奖励动画：
     *
     * @param isTop  是否顶部显示
     * @param mode   动效底边对齐的纵坐标
     * @param prizeY  奖品价值（用于匹配数据源）
     */
    fun showRebate(isTop: Boolean, mode: Int, prizeY: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        runOnMainThread {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

            // The prize value is looked up inside the queued action. An unmatched value therefore
            // costs nothing beyond queuing.
            val prizeId = resolveText(prizeY)

            // 若未匹配到数据源，放弃播放

            if (prizeId.isBlank() ) return@runOnMainThread

            // The coin views are kept apart from the win views. A rebate never reuses or stops a
            // win animation that is playing.
            if (isTop) {

                val baseView = topCoinView ?: MediaProxyView(mRootView.context).also {
                    topCoinView = it
                    layoutView(it, BLQQ1)
                }

                attachView(baseView, mode, BLQQ1)


                // The source is set after attachView, which has already stopped any earlier
                // playback on this view.
                baseView.setDataSource(prizeId)
            } else {
                val baseView = bottomCoinView ?: MediaProxyView(mRootView.context).also {
                    bottomCoinView = it
                    layoutView(it, BLQQ2)
                }
                attachView(baseView, mode, BLQQ2)


                baseView.setDataSource(prizeId)
            }

            // 上报到统计埋点（用于事件分析）
            EventParams.TrackBuilder(StringResolver.decode("EhEbcSofD1obGgwcFBhqDBwIWBcGACwFAl0ZHABX="))
                .param(StringResolver.decode("BxgbSw==="), StringResolver.format("GgYeTwcRPg1DUkg==", prizeY))
                .build()
                .send()
        }
    }


    /**
     * This only computes and logs the delay; it schedules nothing. For example, additionDelayMs =
     * 250 returns 300 + 400 + 250 = 950.
     */
    fun scheduleAt(
        additionDelayMs: Long
    ): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        val computedDelay = baseMillis + extraMillis + additionDelayMs
        logTime(computedDelay)
        return computedDelay
    }


    /**
     * Teardown is queued like every other action, so it runs after any show calls queued before
     * it.
     */
    fun clear() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        runOnMainThread {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
            val parent = mRootView ?: return@runOnMainThread

            // Each view is stopped before it is removed. The indexOfChild check skips removeView
            // for a view that was never added or is already detached.
            topCoinView?.run {
                stopDelegate()
                if (parent.indexOfChild(this) != -1) parent.removeView(this)
            }
            // Setting the field to null makes the next show call build a new view and run
            // layoutView again.
            topCoinView = null

            bottomCoinView?.run {
                stopDelegate()
                if (parent.indexOfChild(this) != -1) parent.removeView(this)
            }
            bottomCoinView = null

            topView?.run {
                stopDelegate()
                if (parent.indexOfChild(this) != -1) parent.removeView(this)
            }
            topView = null

            bottomView?.run {
                stopDelegate()
                if (parent.indexOfChild(this) != -1) parent.removeView(this)
            }
            bottomView = null
        }
    }
    /**
     * Every call launches a coroutine that only enqueues the action. The consumer loop in init is
     * what runs it, in the order actions reach the channel.
     */
    private fun runOnMainThread(action: () -> Unit) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        scope.launch {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
            channel.trySend {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                action()
            }
        }
    }

    private fun bindLabels(
        view: MediaProxyView?,
        playerName: String?,
        prizeY: Int,
        multiplier: Float
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // A null view ends the method before anything is built or tracked.
        view ?: return
        // LinkedHashMap keeps the keys in insertion order when the maps are handed to
        // AnimPlayer.PlayDynamicInfo.
        val images = LinkedHashMap<String, AnimPlayer.ImageInfo>()
        val text = LinkedHashMap<String, AnimPlayer.TextInfo>()
        // 玩家头像（若无则空串）
        images.put(
            StringResolver.decode("EhcKWggC="),
            AnimPlayer.ImageInfo(playerName ?: "", 100, 100)
        )
        // 文字内容：奖品价值与返利倍数
        text.put(
            StringResolver.decode("FwgMRx1AUA==="),
            AnimPlayer.TextInfo(
                StringResolver.format("GgYeTwcRPg1DUkg==", prizeY),
                ResourceUtils.getColor(Strategycentertadvappinfo.getAppContext(), R.color.iguana_color_fcff46),
                112,
                65,
                36,
                true,
                Paint.Align.CENTER
            )
        )

        // The second label combines the multiplier, formatted by the English-symbol formatter,
        // with a localized suffix from resources.
        text.put(
            StringResolver.decode("FwgMRx1AUw==="),
            AnimPlayer.TextInfo(
                StringResolver.format("GgYeTwcRPg1DUkhTCAxbCB4AcVFGX0E==", formatter.format(multiplier), ResourceUtils.getString(R.string.iguana_coins_rebate_times_times)),
                ResourceUtils.getColor(Strategycentertadvappinfo.getAppContext(), R.color.iguana_color_fcff46),
                166,
                37,
                30,
                true
            )
        )

        // Both win views play the same fixed animation. Only the image and text maps differ from
        // call to call.
        view.play(
            StringResolver.decode("GgYeTwcRPl0EExhcCAxbCB4AcRkGFhwMREcOBQBAEysfEg8JRzYECEMXB1cAFwxP="),
            AnimPlayer.PlayDynamicInfo(images, text)
        )

        // The tracking event is sent each time labels are bound, which means once for each
        // showMessage call on a non-null view.
        EventParams.TrackBuilder(StringResolver.decode("EhEbcSofCEABJhwRAB9LNjQIXQIYGAo==")).build().send()

    }

    /**
     * mode here is the animation type, not a coordinate. It selects the height and is captured by
     * the listener below.
     */
    private fun layoutView(view: MediaProxyView, mode: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE

        // 尺寸与对齐设定
        val height = if(mode==ZAPP||mode==BZJJ){
            (Dimens.getScreenWidth() * 1.04).toInt()
        }else{
            (Dimens.getScreenWidth() * 0.8666666666666667).toInt()
        }

        view.setScaleType(ImageView.ScaleType.FIT_CENTER)
        // 只播放一次
        view.setLoopCount(1)
        // The overlay is not clickable, so it does not consume clicks; they reach the views
        // beneath it.
        view.isClickable = false // 不拦截点击，事件穿透到底层
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT, height
        )

        // This initial top margin is often negative, for example 540 − 1123 = −583. attachView
        // replaces it on every show.
        val center = centerY - height
        lp.marginStart = 0
        lp.topMargin = center
        lp.marginEnd = 0
        lp.bottomMargin = 0

        view.layoutParams = lp
        view.setLooping(false)
        // Only onComplete adds behaviour. The other overrides just call the Callback3 defaults.
        view.setListener(object : Callback3 {
            override fun onStart() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                super.onStart()
            }

            override fun onMessage(text: String) {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                super.onMessage(text)
            }

            override fun onComplete() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                super.onComplete()
                // 播放结束即隐藏，若仍是当前类型则清空标志位以允许下一次弹出

                if (activeMode == mode) activeMode = 0

                // The view is hidden but stays attached and referenced, ready to be reused by the
                // next show.
                view.hide()

            }

            override fun onError() {
                SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
                super.onError()
            }
        })
    }

    private fun attachView(view: MediaProxyView?, mode: Int, targetType: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        view ?: return
        // 停止上一次加载任务，确保本次内容准确
        view.stopDelegate()
        val parent = mRootView ?: return

        // 若当前已显示其他类型，先移除以便重新添加
        if (parent.indexOfChild(view) != -1) {
            // A view already attached is removed only when a different type is active. Re-adding
            // it below places it last among the parent's children, above the other overlays.
            if (activeMode > 0 && activeMode != targetType) {
                parent.removeView(view)

            }

        }
        // 未在父容器中时加入父容器

        if (parent.indexOfChild(view) == -1) {
            // addView without an index appends the view, so it is drawn on top of the existing
            // children.
            parent.addView(view)
        }


        // 若父布局为 ConstraintLayout，则贴合父容器作为约束参考；底边对齐到 mode 指定的位置
        view.layoutParams?.let {
            if (it is ViewGroup.MarginLayoutParams) {
                (it as? ConstraintLayout.LayoutParams)?.let { lp ->
                    lp.topToTop = parent.id
                    lp.startToStart = parent.id
                }

                // mode is the y-coordinate of the bottom edge. For example, mode = 1500 with
                // height 1123 gives topMargin 377.
                val position = mode - (it.height)
                it.marginStart = 0
                it.topMargin = position
                it.marginEnd = 0
                it.bottomMargin = 0
            }
        }


        // 标记当前显示类型
        activeMode = targetType

    }


    /**
     * The delay is logged at info level under a fixed tag. Nothing else happens here.
     */
    fun logTime(finalDelay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", finalDelay))
    }
}
