/*
 * Hosts a ViewPager2 inside a FrameLayout and passes touches, intercept requests and accessibility
 * calls on to it. onViewAdded records the first ViewPager2 child in pager and onViewRemoved clears
 * it. Every forwarding method falls back to FrameLayout behaviour while pager is null. Touch
 * handling targets the pager's first child when that child is a ViewGroup, and it asks this
 * frame's parent not to intercept.
 */
package selraren.greater.presponse.pennyweight.scrollable

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import selsavex.SelsaVex
import unnamed.StringResolver

class ViewPagerContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // The pager's own result is non-null, so super handles the action only when no pager is
        // attached.
        return pager?.performAccessibilityAction(action, arguments) ?: super.performAccessibilityAction(action, arguments)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // Let the pager's inner view see the gesture and keep ancestors from intercepting it
        if (pager?.getChildAt(0) is ViewGroup) {
            val child = pager?.getChildAt(0) as? ViewGroup
            val intercepted = child?.onInterceptTouchEvent(ev) ?: false
            this.parent?.requestDisallowInterceptTouchEvent(true)
            // Once the inner view intercepts, this frame takes the gesture. Later events then reach
            // onTouchEvent, which forwards them to the same inner view.
            return intercepted
        }
        // The parent is told not to intercept only when a pager exists whose first child is not a
        // ViewGroup. With no pager, the request passes false.
        parent?.requestDisallowInterceptTouchEvent(pager != null)
        return super.onInterceptTouchEvent(ev)
    }

    override fun onViewRemoved(child: View?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        super.onViewRemoved(child)
        // Clearing the field sends the forwarding methods back to the FrameLayout defaults. pager
        // is set again only when another ViewPager2 is added later.
        if (pager == child) {
            pager = null
        }
    }

    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // Requests from descendants go to the pager's first child instead of up through this
        // frame's parents. The parent is told separately in the touch methods.
        val child = pager?.getChildAt(0)
        if (child is ViewGroup) {
            child.requestDisallowInterceptTouchEvent(disallowIntercept)
        } else {
            super.requestDisallowInterceptTouchEvent(disallowIntercept)
        }
    }

    override fun getAccessibilityClassName(): CharSequence {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        return pager?.accessibilityClassName ?: super.getAccessibilityClassName()
    }

    override fun onViewAdded(child: View?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        super.onViewAdded(child)
        // Only the first ViewPager2 added while pager is null is kept, and later ones are ignored.
        if (pager == null && child is ViewPager2) {
            pager = child
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // When pager is set, the safe call yields Unit rather than null, so super runs only
        // without a pager.
        pager?.onInitializeAccessibilityNodeInfo(info) ?: super.onInitializeAccessibilityNodeInfo(info)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // The request is sent on every event because ancestors reset it at the start of each
        // gesture.
        parent?.requestDisallowInterceptTouchEvent(pager != null)
        val child = pager?.getChildAt(0)
        return if (child is ViewGroup) {
            child.onTouchEvent(event)
        } else {
            super.onTouchEvent(event)
        }
    }

    @JvmField
    var pager: ViewPager2? = null

    private var baseDelay: Long
    private var extraDelay: Long

    init {
        // Setting clipChildren to false lets the pager draw outside this frame's bounds.
        clipChildren = false
        baseDelay = 300L
        extraDelay = 400L
    }

    fun computeDelay(userDelay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        val total = baseDelay + extraDelay + userDelay
        logDelay(total)
        return total
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }
}
