/*
 * Lets a single scrollable child inside a ViewPager2 decide, move by move, whether the nearest
 * ancestor pager may take the gesture. onInterceptTouchEvent hands each event to handleTouch,
 * which finds the pager by walking up the parents, records the down point, and compares scaled
 * travel along and across the pager axis with the touch slop. The result goes to the direct parent
 * through requestDisallowInterceptTouchEvent. canScroll asks the first child whether it can still
 * scroll the way the finger moves, and computeDelay and logDelay stand apart from this touch path.
 */
package selraren.greater.presponse.pennyweight.scrollable

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout

import androidx.viewpager2.widget.ViewPager2

import selsavex.SelsaVex

import unnamed.StringResolver

import kotlin.math.sign

class NestedScrollableHost @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var baseDelay: Long
    private var extraDelay: Long

    /**
     * Coordinates of the last ACTION_DOWN, used as the origin for every move delta.
     */
    private var ternaryDownX = 0f
    private var ternaryDownY = 0f
    private var touchSlop = 0

    init {
        // Scaled slop in pixels; a move is ignored while both scaled distances stay at or below
        // it.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        extraDelay = 400L
        baseDelay = 300
    }

    fun computeDelay(extra: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // With the values set in init, extra 100 gives 400 + 300 + 100 = 800.
        val total = extraDelay + baseDelay + extra
        logDelay(total)
        return total
    }

    fun logDelay(total: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(
            StringResolver.resolve("OiY+bycx="),
            StringResolver.resolveFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", total)
        )
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        handleTouch(ev)
        return super.onInterceptTouchEvent(ev)
    }

    // Lets the child scroll before the enclosing ViewPager2 takes over the gesture.
    private fun handleTouch(event: MotionEvent) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val pager = findPager() ?: return
        val orientation = pager.orientation
        // If the child cannot scroll either way, the parent's flag is left alone and the pager
        // handles touches as usual.
        if (!canScroll(orientation, -1f) && !canScroll(orientation, 1f)) {
            return
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                ternaryDownX = event.x
                ternaryDownY = event.y
                // Claims the gesture at once so the pager cannot intercept before a direction is
                // known.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val deltaX = event.x - ternaryDownX
                val deltaY = event.y - ternaryDownY
                val isHorizontal = orientation == 0
                val pagerThreshold =
                    if (isHorizontal) 1f * kotlin.math.abs(deltaX) else 0.5f * kotlin.math.abs(deltaX)
                val childThreshold =
                    if (isHorizontal) 0.5f * kotlin.math.abs(deltaY) else 1f * kotlin.math.abs(deltaY)
                if (pagerThreshold <= touchSlop && childThreshold <= touchSlop) return
                // Example for a horizontal pager with slop 8: dx 10 and dy 30 give 10 against 15,
                // so the parent may intercept; dx 30 and dy 10 give 30 against 5, so the child
                // keeps the gesture while it can scroll that way.
                val disallow = isHorizontal == (childThreshold > pagerThreshold)
                if (disallow) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    val value = if (isHorizontal) deltaX else deltaY
                    if (canScroll(orientation, value)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    private fun findPager(): ViewPager2? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var parentView: View? = parent as? View
        while (parentView != null && parentView !is ViewPager2) {
            parentView = parentView.parent as? View
        }
        return parentView as? ViewPager2
    }

    private fun canScroll(orientation: Int, value: Float): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Only the sign is used, and the child is asked about the opposite direction, since a
        // finger moving right reveals content toward the start.
        val delta = value.sign.toInt()
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> firstChild()?.canScrollHorizontally(-delta) == true
            ViewPager2.ORIENTATION_VERTICAL -> firstChild()?.canScrollVertically(-delta) == true
            else -> throw IllegalArgumentException()
        }
    }

    private fun firstChild(): View? {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return if (childCount > 0) getChildAt(0) else null
    }
}
