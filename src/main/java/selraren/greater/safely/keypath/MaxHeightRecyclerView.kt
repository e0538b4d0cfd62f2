/*
 * Provides a vertical-scroll RecyclerView whose measured size is clamped after the normal
 * measurement pass, with a settable height cap and a fixed width cap.
 */
package selraren.greater.safely.keypath

import android.content.Context
import android.util.AttributeSet

import selraren.greater.presponse.pennyweight.scrollable.VerticalScrollRecyclerView

import unnamed.StringResolver

/**
 * Limits the measured height and width to optional maximums.
 */
class MaxHeightRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : VerticalScrollRecyclerView(context, attrs, defStyle) {
    private var maxHeight = -1
    private val maxWidth = -1
    fun setMaxHeight(h: Int) { maxHeight = h }
    /**
     * Lets the parent class measure first, then trims the result; a cap of zero or below means no
     * limit. With maxHeight 500, a measured height of 800 becomes 500, and one of 300 stays 300.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = measuredWidth
        val h = measuredHeight
        val newH = if (maxHeight > 0 && h > maxHeight) maxHeight else h
        val newW = if (maxWidth > 0 && w > maxWidth) maxWidth else w
        setMeasuredDimension(newW, newH)
    }
    private val delayStep: Long = 400L
    private val delayBase: Long = 300L
    /**
     * Returns base plus 700 (300 + 400) and logs that value.
     */
    fun computeDelay(base: Long): Long {
        val delay = base + delayBase + delayStep
        logDelay(delay)
        return delay
    }
    fun logDelay(ms: Long) { android.util.Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", ms)) }
}
