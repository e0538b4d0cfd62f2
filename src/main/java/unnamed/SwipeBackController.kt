/*
 * Lets a user drag an activity's window content to the right to close it. handleTouch must receive
 * each touch event, beginning with ACTION_DOWN, because moves and releases are measured from the
 * last down point. While the drag lasts, the decor view follows the finger and the status bar is
 * hidden. On release, a drag past a third of the screen width slides the view off and finishes. A
 * shorter one animates back, and anything else snaps back at once. Event -641 from
 * EventDispatcher, subscribed at construction, switches swiping on or off.
 */
package unnamed

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.util.Log
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class SwipeBackController(private val activity: Activity) : EventDispatcher.Listener {

    private val decorView: View = activity.window.decorView
    private var swipeEnabled = true
    /**
     * Runs after the slide-off animation ends, before the activity may be finished.
     */
    private var finishAction: Function0<Unit>? = null

    private val screenWidth by lazy { Dimens.screenWidth() }
    private val animatorDuration by lazy { 300L }
    /**
     * Only computeDelay uses these two; together they add 700 ms to its base.
     */
    private val longDelay = 400L
    private val shortDelay = 300L

    private var currentX = 0f
    private var downX = 0f
    private var downY = 0f
    private var dragDistanceX = 0f
    private var dragDistanceY = 0f
    /**
     * Records that this controller hid the status bar, so the bar is hidden once per drag and
     * shown again on release.
     */
    private var isBarHidden = false
    /**
     * When false, a completed swipe still runs finishAction but leaves the activity open.
     */
    private var finishOnSwipe = true

    /**
     * The view stays put until a rightward drag exceeds this many pixels (20 dp), so small touches
     * don't shift it.
     */
    private val edgeWidth by lazy { Dimens.dpToPx(20f) }

    init {
        // Event -641 switches swiping on or off
        EventDispatcher.getInstance().subscribe(this, -641)
    }

    companion object {
        @JvmStatic
        fun create(activity: Activity) = SwipeBackController(activity)
    }

    fun handleTouch(event: MotionEvent) {
        if (!swipeEnabled) return

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }

            MotionEvent.ACTION_MOVE -> {
                currentX = event.x
                val currentY = event.y
                dragDistanceX = currentX - downX
                dragDistanceY = abs(currentY - downY)

                // Needs a rightward drag that is more horizontal than vertical. For example, 50 px
                // right and 10 px down moves the view to x = 50 if edgeWidth is below 50 px.
                if ((currentX - downX > 0) && (dragDistanceY < dragDistanceX) && (dragDistanceX > edgeWidth)) {
                    decorView.x = dragDistanceX
                    if (!isBarHidden) toggleFullScreen(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                currentX = event.x
                dragDistanceX = currentX - downX
                dragDistanceY = abs(event.y - downY)

                // On a 1080 px wide screen, a release 400 px right and 50 px down exceeds 360
                // (1080 / 3) and finishes. At 300 px the view only animates back, and only if it
                // had moved.
                if ((currentX - downX > 0) && (dragDistanceY < dragDistanceX) && (dragDistanceX > screenWidth / 3)) {
                    animateFinish(dragDistanceX)
                } else if ((currentX - downX > 0) && (dragDistanceY < dragDistanceX) && (decorView.x != 0f)) {
                    animateBack(dragDistanceX)
                } else {
                    // Leftward, mostly vertical or never-moved drags reset the view without
                    // animation.
                    decorView.x = 0f
                    if (isBarHidden) toggleFullScreen(false)
                }
            }
        }
    }

    private fun animateFinish(startX: Float) {
        // Runs from the release position to the full screen width, which carries the content off
        // the right edge.
        ValueAnimator.ofFloat(startX, screenWidth.toFloat()).apply {
            duration = animatorDuration
            addUpdateListener { animation ->
                decorView.x = animation.animatedValue as Float
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animator: Animator) {
                    finishAction?.invoke()
                    if (finishOnSwipe) activity.finish()
                }

                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            start()
        }
    }

    @SuppressLint("ObjectAnimatorBinding")
    private fun animateBack(startX: Float) {
        // Animates a decorView property named by the string from startX back to 0. The status bar
        // is shown again when it ends.
        val animator = ObjectAnimator.ofFloat(decorView,
            iguanaStr("Kw==="),
            startX, 0f).apply {
            duration = animatorDuration
        }

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animator: Animator) {
                toggleFullScreen(false)
            }

            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationCancel(animator: Animator) {}
            override fun onAnimationRepeat(animator: Animator) {}
        })

        animator.start()
    }

    /**
     * Hides the bar only when asked and it is not already hidden. Any false request shows the bar
     * and clears the flag, even if the bar was not hidden.
     */
    private fun toggleFullScreen(full: Boolean) {
        when {
            !isBarHidden && full -> {
                isBarHidden = true
                StatusBar.hide(activity)
            }
            !full -> {
                StatusBar.show(activity)
                isBarHidden = false
            }
        }
    }

    /**
     * Drops the subscription made in init.
     */
    fun unregister() {
        EventDispatcher.getInstance().unsubscribe(this)
    }

    /**
     * The event's cancelable flag carries the new on/off state; null events and other codes are
     * ignored.
     */
    override fun onEvent(event: EventDispatcher.Event?) {
        event?.let {
            if (it.code == -641) {
                swipeEnabled = it.cancelable
            }
        }
    }

    /**
     * Adds longDelay and shortDelay to base and logs the sum; for example, base 100 returns 800.
     */
    fun computeDelay(base: Long): Long {
        val extra = longDelay + shortDelay
        val total = base + extra
        logDelay(total)
        return total
    }
    fun logDelay(delay: Long) {
        Log.i(iguanaStr("OiY+bycx="), iguanaStrPlus("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }
    fun setFinishAction(action: Function0<Unit>) {
        finishAction = action
    }

    fun setFinishOnSwipe(finish: Boolean) {
        finishOnSwipe = finish
    }
}
