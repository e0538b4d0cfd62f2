/*
 * Container view that, once drag is enabled, follows the finger inside its parent while staying
 * below a top inset, and reports a quick press-and-release to its click listener. A press records
 * the start positions, caches the parent size and cancels any pending return animation. Each move
 * places the view at its start position plus the raw pointer offset, and a release checks the
 * elapsed time. InertialAnimator can glide the view back to the parent's origin over 400 ms on the
 * main thread, and applyLayoutLater lets outside code re-read the parent size.
 */
package selraren.greater.safely.keypath.inertial.floder

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout

import kotlin.math.min

import selraren.greater.safely.Strategycentertadvappinfo

import selsavex.SelsaVex

import unnamed.ClickListener
import unnamed.Dimens
import unnamed.OrientationChangeRunnable
import unnamed.StringDecoder

open class DraggableFloatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    init {
        lazy {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            13
        }
    }

    /**
     * Longest press-to-release time, in milliseconds, that still counts as a tap.
     */
    private val tapTimeout by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        150
    }
    /**
     * Smallest y allowed while dragging, taken on first use from an inset of the application
     * instance.
     */
    private val topLimit by lazy {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Dimens.topInset(Strategycentertadvappinfo.instance)
    }
    
    val layoutFlag = true

    /**
     * View position and raw pointer coordinates captured at ACTION_DOWN; move offsets are measured
     * against them.
     */
    private var downX = 0f
    private var downY = 0f
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Parent size used as the drag bounds, cached on each press and by refreshLayout; it is zero
     * until first cached.
     */
    private var parentWidth = 0
    private var parentHeight = 0
    private var listener: ClickListener? = null
    private var dragEnabled = false
    private var downTime = 0L
    private val inertialRunner = InertialAnimator()

    fun setDragEnabled(enabled: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        dragEnabled = enabled
    }

    fun setListener(listener: ClickListener?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        this.listener = listener
    }

    /**
     * Nothing is posted when the view has no parent; otherwise the handling is posted to the
     * grandparent and runs in a later message loop turn.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onConfigurationChanged(newConfig)
        val p = parent ?: return
        val isLandscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            y
        }
        (p.parent as? ViewGroup)?.post(OrientationChangeRunnable(2, isLandscape, this))
    }

    /**
     * With drag enabled, every event returns true so the later move and release events keep
     * arriving here; with drag disabled, default FrameLayout handling applies.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (!dragEnabled) return super.onTouchEvent(event)
        if (event == null) return false

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                recordDownPosition(event)
                cacheParentSize()
                // Stops a pending return animation so it does not fight the new drag.
                inertialRunner?.cancelScheduled()
            }

            MotionEvent.ACTION_MOVE -> dragTo(event)

            MotionEvent.ACTION_UP -> {
                clearTouchState()
                finishDrag()
                // Tap detection uses elapsed time alone, so a drag shorter than 150 ms also
                // notifies the listener.
                if (isTap()) notifyClick()
            }
        }
        return true
    }

    private fun recordDownPosition(event: MotionEvent) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        downX = x
        downY = y
        downRawX = event.rawX
        downRawY = event.rawY
        downTime = System.currentTimeMillis()
    }

    private fun cacheParentSize() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        (parent as? ViewGroup)?.let {
            parentWidth = it.width
            parentHeight = it.height
        }
    }

    private fun isTap(): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return System.currentTimeMillis() - downTime < tapTimeout
    }

    private fun notifyClick() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        listener?.onClick(this)
    }

    /**
     * Raw screen coordinates are used because they stay stable while the view itself moves. For
     * example, downX 100 with raw x moving from 300 to 350 gives 150, which is then clamped to
     * 0..parentWidth-width.
     */
    private fun dragTo(event: MotionEvent) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var targetX = downX + event.rawX - downRawX
        if (targetX < 0) targetX = 0f
        if (targetX > parentWidth - width) {
            targetX = (parentWidth - width).toFloat()
        }
        x = targetX

        var targetY = downY + event.rawY - downRawY
        if (targetY < topLimit) {
            targetY = topLimit.toFloat()
        }
        // The bottom clamp runs after the top clamp, so in a parent too short for the view the
        // bottom limit wins.
        if (targetY > parentHeight - height) {
            targetY = (parentHeight - height).toFloat()
        }
        y = targetY
    }

    private fun clearTouchState() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    private fun finishDrag() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }

    /**
     * Runs on the main looper. Each pass moves the view a growing fraction of its remaining
     * distance to (0,0) and reposts itself until 400 ms have passed since its first pass.
     */
    inner class InertialAnimator : Runnable {
        val handler = Handler(Looper.getMainLooper())
        private val animInDuration: Long = 300L
        private val animOutDuration: Long = 400L
        private var startTime = 0L

        override fun run() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            rootView ?: return
            rootView.parent ?: return
            // Moves the view part of the way back to the origin and repeats until done
            if (startTime == 0L) startTime = System.currentTimeMillis()
            // Example: x is 200 at 100 ms, so the factor is 0.25, the step is -50 and x becomes
            // 150. At 400 ms the factor reaches 1, the last step lands exactly on 0, and startTime
            // is reset for the next run.
            val factor = min(1f, (System.currentTimeMillis() - startTime) / 400f)
            val deltaX = (0f - x) * factor
            val deltaY = (0f - y) * factor
            translateView(this@DraggableFloatView, deltaX, deltaY)
            if (factor < 1f) handler.post(this) else startTime = 0L
        }

        /**
         * Resetting startTime makes the next run time itself from scratch.
         */
        fun cancelScheduled() {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            handler.removeCallbacks(this)
            startTime = 0L
        }

        /**
         * Sums the fixed out and in durations with the given value and logs it; 100 gives 800.
         */
        fun computeDuration(result: Long): Long {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            val total = animOutDuration + animInDuration + result
            logDuration(total)
            return total
        }

        fun logDuration(total: Long) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            Log.i(StringDecoder.decode("OiY+bycx="), StringDecoder.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==",total))
        }

    }

    /**
     * applyLayoutLater is a static route to refreshLayout, which re-reads the parent size before
     * refreshing the position.
     */
    companion object {
        @JvmStatic
        fun applyLayoutLater(target: DraggableFloatView, parentOnly: Boolean) {
            refreshLayout(target, parentOnly)
        }

        private fun translateView(target: DraggableFloatView, dx: Float, dy: Float) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            target.translateBy(dx, dy)
        }

        private fun refreshLayout(target: DraggableFloatView, parentOnly: Boolean) {
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            target.cacheParentSize()
            target.refreshPosition(target.layoutFlag, parentOnly)
        }
    }

    /**
     * Adds to the current position, so repeated calls accumulate.
     */
    private fun translateBy(dx: Float, dy: Float) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        x += dx; y += dy
    }

    private fun refreshPosition(flag: Boolean, parentOnly: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    }
}
