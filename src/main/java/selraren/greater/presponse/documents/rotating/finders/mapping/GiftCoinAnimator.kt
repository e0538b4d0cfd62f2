/*
 * Animates a gift item's count-up and coin rewards, then reports completion. When an item is bound
 * it slides in and posts a MappingRunnable. showGiftInfo takes the next gift from the GiftInfo
 * queue and runs a ValueAnimator from the start count to the target. Each tick, posted through
 * TaskScheduler, may reveal one due coin, sets the number text, reports the count and, on reaching
 * the target, chains to the next gift. pendingCount and lastShown hold the values still awaited on
 * screen; when both become Int.MAX_VALUE, finishTask calls onCompleted after finishDelay. onCancel
 * sets a flag that halts animators and text updates.
 */
package selraren.greater.presponse.documents.rotating.finders.mapping

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView
import java.util.concurrent.atomic.AtomicBoolean
import selraren.greater.safely.Strategycentertadvappinfo
import sak.ipa.rty.R
import unnamed.Formatter
import unnamed.ItemGiveGiftBinding as Formatter2
import unnamed.SpanApplyRunnable
import unnamed.GiftBean
import unnamed.GiftInfo
import unnamed.GiftItemRunnable
import unnamed.ImageLoader
import unnamed.MappingRunnable
import unnamed.StringDecoder
import unnamed.TaskScheduler
import unnamed.invisible
import unnamed.visible

/**
 * The count, coin, gift, completion and dismissal events all go to callback.
 */
class GiftCoinAnimator(val callback: Callback2) {

    /**
     * onCoinCount fires on every counter tick and onGiftSelected once per gift taken from the
     * queue. onCoinReward fires only for coins with a positive amount and a non-null tier.
     * onCompleted comes from finishTask, and onDismissed comes after the exit animation ends.
     */
    interface Callback2 {
        fun onCoinCount(coins: Int)
        fun onCoinReward(tier: CoinConfig.VfxTier?)
        fun onGiftSelected(gift: GiftBean)
        fun onCompleted()
        fun onDismissed()
    }

    private val animDuration      = 200L
    /**
     * Wait in milliseconds after both final numbers have been shown, before onCompleted is posted.
     */
    private val finishDelay       = 1800L
    /**
     * Once onCancel sets this, nothing here resets it; animators stop on their next frame and the
     * text setters become no-ops.
     */
    private val cancelled         = AtomicBoolean(false)
    private val finishTask        = FinishTask()
    private val textSize: Float   by lazy {
        Strategycentertadvappinfo.getInstance().resources.getDimension(R.dimen.iguana_font_7)
    }
    /**
     * Deadline in System.nanoTime units for the next coin reveal, reset at the start of each gift.
     */
    private var nextStepTime = System.nanoTime()
    /**
     * Labels for floating coins; a label is reused once it is detached, so the pool grows only to
     * the number of labels visible at the same time.
     */
    private val viewPool = ArrayList<TextView>()
    /**
     * Starting Y of floating labels, read once from GiftItemRunnable's area bounds.
     */
    private val startOffset by lazy { GiftItemRunnable.areaBottom - GiftItemRunnable.areaTop }
    private var coinIndex         = 0
    /**
     * Total of the most recently revealed coin that setEndNumber must still show; Int.MAX_VALUE
     * means nothing is awaited.
     */
    private var lastShown         = -1
    /**
     * Counter target that setStartNumber must still show; Int.MAX_VALUE means it has been reached.
     */
    private var pendingCount      = -1
    /**
     * This and tailDuration are only summed in totalDuration.
     */
    private var baseDuration      = 300L
    private var tailDuration      = 400L
    /**
     * Shared by every bound item: slides in from one parent width off the leading side (right when
     * Formatter.isRtl()) while fading in; fillAfter keeps the final state.
     */
    private val enterAnimation: AnimationSet by lazy {
        AnimationSet(true).apply {
            addAnimation(
                TranslateAnimation(
                    Animation.RELATIVE_TO_PARENT, if (Formatter.isRtl()) 1f else -1f, Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f
                )
            )
            addAnimation(AlphaAnimation(0f, 1f))
            duration = animDuration
            interpolator = LinearInterpolator()
            fillAfter = true
        }
    }
    /**
     * Mirror of enterAnimation; its listener leads to onDismissed once the slide-out ends.
     */
    private val exitAnimation: AnimationSet by lazy {
        AnimationSet(true).apply {
            addAnimation(
                TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0f,
                    Animation.RELATIVE_TO_PARENT, if (Formatter.isRtl()) 1f else -1f, Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f)
            )
            addAnimation(AlphaAnimation(1f, 0f))
            duration = animDuration
            interpolator = LinearInterpolator()
            fillAfter = true
            setAnimationListener(AnimationEndListener(this@GiftCoinAnimator))
        }
    }

    /**
     * Texts are cleared so a recycled view does not flash old numbers; the MappingRunnable gets 0
     * as its last argument, where scheduleGiftMapping passes 1.
     */
    fun onItemBound(itemView: View, bean: GiftInfo, viewBind: Formatter2, numSpannable: (String, Int) -> Spannable) {
        itemView.startAnimation(enterAnimation)
        viewBind.svgaPlayer.invisible()
        viewBind.actionDescText.invisible()
        viewBind.actionDescText.text = ""
        viewBind.numText.text        = ""
        postDelayedTask(runnable = MappingRunnable(this, bean, viewBind, numSpannable, 0))
    }

    fun showGiftInfo(
        bean: GiftInfo,
        viewBind: Formatter2,
        numSpannable: (String, Int) -> Spannable
    ) {
        if (cancelled.get()) return
        // An empty queue only flags finishTask, so a later retryGiftIfIdle call restarts the
        // chain; no onCompleted is posted here.
        if (bean.isQueueEmpty()) {
            finishTask.update(true, bean.uniqueId())
            return
        }
        // Clearing the flag keeps retryGiftIfIdle from starting a second chain while this gift
        // plays.
        cancelTask(finishTask)
        finishTask.update(false, bean.uniqueId())
        val gift = bean.nextGift()
        viewBind.root.post { ImageLoader.getInstance().load(gift.iconUrl(), viewBind.giftImage) }
        callback.onGiftSelected(gift)
        val duration = (gift.playSeconds * 1000).toLong()
        val startNum = bean.startCount()
        // Example: giftNum 3 with uids "a,b" gives 6; a null giftNum gives 0; an empty uids string
        // still splits into one element.
        val target   = (gift.giftNum?.toInt() ?: 0) * gift.uids.split(",").size
        pendingCount = target
        // No coin is awaited until showNextCoin sets lastShown.
        lastShown    = Int.MAX_VALUE
        coinIndex     = 0
        nextStepTime  = System.nanoTime()
        val coins     = gift.coinList
        val coinDelay: Long
        val rCoins: List<CoinConfig>?
        if (coins.isNullOrEmpty()) {
            coinDelay = 0
            rCoins = null
        } else {
            // Example: 2500 ms and 4 coins give (2400 / 4) = 600 ms, which is 600,000,000 ns
            // between reveals; integer division truncates.
            rCoins = coins
            // Spread the coins over the play time, converted from ms to ns
            coinDelay = ((duration - 100) / coins.size) * 1000 * 1000
        }
        // Lets only the first tick carrying the target value chain into the next gift, even if
        // that value arrives more than once.
        val chained = AtomicBoolean(false)
        viewBind.root.post {
            animateCoinCount(startNum, target, duration) { current ->
                postDelayedTask(runnable = Runnable {
                    showNextCoin(coinDelay, numSpannable, viewBind, rCoins)
                    postStartNumber(viewBind, numSpannable(current.toString(), 1), current)
                    callback.onCoinCount(current)
                    if (current == target && chained.compareAndSet(false, true)) showGiftInfo(bean, viewBind, numSpannable)
                })
            }
            playBounce(viewBind)
        }
        // The stored count is updated at once, before the animation has run.
        bean.updateCount(target)
    }

    /**
     * Clears the flag, drops any delayed finish and reposts it with no delay, so onCompleted
     * follows promptly.
     */
    fun onCancel() {
        cancelled.set(true)
        finishTask.update(false, StringDecoder.decode("FQ4ZTQw=="))
        cancelTask(finishTask)
        postDelayedTask(0L, finishTask)
    }

    /**
     * Example: 400 + 300 + extra 100 gives 800 ms, which is logged and returned.
     */
    fun totalDuration(extra: Long): Long {
        val total = tailDuration + baseDuration + extra
        logDuration(total)
        return total
    }

    fun logDuration(total: Long) {
        Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", total))
    }

    /**
     * Passes mode 2 to numSpannable for the coin count, where the main counter uses 1.
     */
    private fun postScaleNumber(numSpannable: (String, Int) -> Spannable, count: Int, viewBind: Formatter2) {
        postEndNumber(viewBind, numSpannable(count.toString(), 2), count)
    }

    /**
     * Scheduling goes through postDelayedTask, which removes an earlier posting first, so repeated
     * calls reschedule instead of stacking.
     */
    private fun finishIfDone() {
        if (pendingCount == Int.MAX_VALUE && lastShown == Int.MAX_VALUE) {
            finishTask.update(true, StringDecoder.decode("ABUOXg==="))
            postDelayedTask(finishDelay, finishTask)
        }
    }

    /**
     * Only the tick equal to the target clears the pending start value.
     */
    private fun releaseStartCoin(value: Int) {
        if (pendingCount == value) {
            pendingCount = Int.MAX_VALUE
            finishIfDone()
        }
    }
    fun postStartNumber(viewBind: Formatter2, text: Spannable, value: Int) {
        viewBind.root.post(SpanApplyRunnable(this, viewBind, text, value, 1))
    }

    /**
     * The text is written only while the item is shown, but the release still runs, so a hidden
     * view cannot block completion.
     */
    fun setStartNumber(viewBind: Formatter2, text: Spannable, value: Int) {
        if (cancelled.get()) return
        if (viewBind.root.isShown) viewBind.numText.text = text
        releaseStartCoin(value)
    }

    fun postEndNumber(viewBind: Formatter2, text: Spannable, value: Int) {
        viewBind.root.post(SpanApplyRunnable(this, viewBind, text, value, 0))
    }

    /**
     * Clears lastShown only when the shown value is the latest coin's total.
     */
    private fun releaseEndCoin(value: Int) {
        if (lastShown == value) {
            lastShown = Int.MAX_VALUE
            finishIfDone()
        }
    }
    fun setEndNumber(viewBind: Formatter2, text: Spannable, value: Int) {
        if (cancelled.get()) return
        if (viewBind.root.isShown) viewBind.actionDescText.text = text
        releaseEndCoin(value)
    }
    fun playExitAnimation(view: View) {
        view.startAnimation(exitAnimation)
    }

    /**
     * Counts from start to end over duration, downward if start is larger; every animated value is
     * handed to onUpdate.
     */
    private fun animateCoinCount(start: Int, end: Int, duration: Long, onUpdate: (Int) -> Unit) {
        ValueAnimator.ofInt(start, end).apply {
            this.duration = duration
            addUpdateListener {
                if (cancelled.get()) { cancel(); return@addUpdateListener }
                (it.animatedValue as? Int)?.let(onUpdate)
            }
        }.start()
    }

    /**
     * Reveals at most one coin per tick. nextStepTime grows by coinDelay rather than from now, so
     * late ticks catch up one coin per tick.
     */
    private fun showNextCoin(
        coinDelay: Long,
        numSpannable: (String, Int) -> Spannable,
        viewBind: Formatter2,
        coins: List<CoinConfig>?
    ) {
        if (coins == null) return
        if (System.nanoTime() < nextStepTime || coinIndex >= coins.size) return
        val coin = coins[coinIndex++]
        nextStepTime += coinDelay
        // A coin with a non-positive amount still uses its slot and time step but shows nothing.
        if (coin.amount() <= 0) return
        coin.tier()?.let(callback::onCoinReward)
        lastShown = coin.total()
        viewBind.root.post { showCoinReward(viewBind, numSpannable, coin) }
    }

    fun scheduleGiftMapping(
        bean: GiftInfo,
        viewBind: Formatter2,
        numSpannable: (String, Int) -> Spannable
    ) {
        postDelayedTask(runnable = MappingRunnable(this, bean, viewBind, numSpannable, 1))
    }

    /**
     * Synchronized so concurrent callers do not claim the same detached view or add to the list at
     * the same time.
     */
    @Synchronized
    private fun obtainTextView(context: Context): TextView {
        val reused = viewPool.firstOrNull { it.parent == null }
        if (reused != null) return reused
        val created = LayoutInflater.from(context)
            .inflate(R.layout.iguana_item_give_gift_view_addcell, null) as TextView
        viewPool.add(created)
        return created
    }

    /**
     * Runs only while finishTask is flagged. That covers an emptied queue and a pending finish,
     * which this call cancels before playing the next gift.
     */
    fun retryGiftIfIdle(
        bean: GiftInfo,
        viewBind: Formatter2,
        numSpannable: (String, Int) -> Spannable
    ) {
        if (finishTask.isFlagged()) {
            finishTask.update(false, bean.uniqueId())
            cancelTask(finishTask)
            showGiftInfo(bean, viewBind, numSpannable)
        }
    }

    /**
     * A zero delay posts right away without removing anything; a positive delay first removes an
     * earlier posting of the same runnable, leaving one pending.
     */
    private fun postDelayedTask(
        delay: Long = 0L,
        runnable: Runnable
    ) {
        if (delay <= 0L) {
            TaskScheduler.instance.post(runnable)
        } else {
            TaskScheduler.instance.apply {
                remove(runnable)
                postDelayed(runnable, delay)
            }
        }
    }

    private fun cancelTask(runnable: Runnable) {
        TaskScheduler.instance.remove(runnable)
    }

    /**
     * flagged is true while idle or finishing and is read by retryGiftIfIdle; run() only forwards
     * to onCompleted.
     */
    inner class FinishTask : Runnable {
        private var flagged = false

        fun update(flag: Boolean, unique: String) {
            flagged = flag
            System.nanoTime()
        }

        fun isFlagged(): Boolean = flagged

        override fun run() {
            callback.onCompleted()
        }
    }

    /**
     * Detaching the label on end or cancel returns it to viewPool, since obtainTextView reuses
     * views without a parent.
     */
    class RemoveViewListener(
        private val viewBind: Formatter2,
        private val view: TextView
    ) : Animator.AnimatorListener {

        override fun onAnimationStart(animator: Animator) = Unit
        override fun onAnimationRepeat(animator: Animator) = Unit

        override fun onAnimationEnd(animator: Animator) {
            viewBind.recoinsLayout.removeView(view)
        }

        override fun onAnimationCancel(animator: Animator) {
            viewBind.recoinsLayout.removeView(view)
        }
    }

    /**
     * Example: total 50 and amount 10 count 40 to 50 over 400 ms with acceleration. Each value is
     * posted to postScaleNumber, and the final 50 releases lastShown. The description text pulses
     * to twice its size while its alpha dips and returns.
     */
    private fun playScaleAnimation(
        viewBind: Formatter2,
        numSpannable: (String, Int) -> Spannable,
        coin: CoinConfig,
        duration: Long = 400L
    ) {
        ValueAnimator.ofInt(coin.total() - coin.amount(), coin.total()).apply {
            this.duration = duration
            interpolator = AccelerateInterpolator()
            addUpdateListener {
                if (cancelled.get()) { cancel(); return@addUpdateListener }
                (it.animatedValue as? Int)?.let { value ->
                    postDelayedTask(runnable = Runnable { postScaleNumber(numSpannable, value, viewBind) })
                }
            }
        }.start()

        AnimatorSet().apply {
            val actionDesc = viewBind.actionDescText
            playTogether(
                ObjectAnimator.ofFloat(viewBind.actionDescText, View.SCALE_X, 1f, 2f, 1f).setDuration(duration),
                ObjectAnimator.ofFloat(actionDesc, View.SCALE_Y, 1f, 2f, 1f).setDuration(duration),
                ObjectAnimator.ofFloat(actionDesc, View.ALPHA, 1f, 0f, 1f).setDuration(duration)
            )
        }.start()
    }

    /**
     * Shows the coin amount as a pooled label at startOffset. Over 800 ms it animates a named
     * float property from textSize down to 0.3, fades and rises to Y 0, then is detached.
     */
    @SuppressLint("SetTextI18n")
    private fun showFloatingCoin(viewBind: Formatter2, coin: CoinConfig) {
        val ctx = viewBind.root.context
        val textView = obtainTextView(ctx).apply {
            text = StringDecoder.decodeFormat("WAgMWwgeAHFRRV9C=", coin.amount())
            y = startOffset.toFloat()
            alpha = 0f
        }
        viewBind.recoinsLayout.addView(textView)

        AnimatorSet().apply {
            // Holds the label's current Y, which is startOffset, used as the animation's start
            // value.
            val endY = textView.y
            interpolator = AccelerateInterpolator()
            playTogether(
                ObjectAnimator.ofFloat(textView, StringDecoder.decode("BwQTWjoZG0s=="), textSize, 0.3f).setDuration(800),
                ObjectAnimator.ofFloat(textView, View.ALPHA, 1f, 0f).setDuration(800),
                ObjectAnimator.ofFloat(textView, View.Y, endY, 0f).setDuration(800)
            )
            addListener(RemoveViewListener(viewBind, textView))
        }.start()
    }

    /**
     * Scales the gift layout to 1.7 and back in both axes.
     */
    private fun playBounce(viewBind: Formatter2, duration: Long = 800L) {
        AnimatorSet().apply {
            val giftLayout = viewBind.giftLayout
            playTogether(
                ObjectAnimator.ofFloat(giftLayout, View.SCALE_X, 1f, 1.7f, 1f).setDuration(duration),
                ObjectAnimator.ofFloat(giftLayout, View.SCALE_Y, 1f, 1.7f, 1f).setDuration(duration)
            )
        }.start()
    }

    /**
     * Makes the effect and description views visible before both coin animations start.
     */
    private fun showCoinReward(
        viewBind: Formatter2,
        numSpannable: (String, Int) -> Spannable,
        coin: CoinConfig
    ) {
        viewBind.svgaPlayer.visible()
        viewBind.actionDescText.visible()
        playScaleAnimation(viewBind, numSpannable, coin)
        showFloatingCoin(viewBind, coin)
    }

    /**
     * Posts onDismissed through TaskScheduler instead of calling it inside the animation callback.
     */
    class AnimationEndListener(
        private val coinAnimator: GiftCoinAnimator
    ) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation) = Unit
        override fun onAnimationRepeat(animation: Animation) = Unit

        override fun onAnimationEnd(animation: Animation) {
            coinAnimator.postDelayedTask(runnable = Runnable {
                notifyFinished(coinAnimator)
            })
        }

        companion object {
            private fun notifyFinished(animator: GiftCoinAnimator) {
                animator.callback.onDismissed()
            }
        }
    }
}
