/*
 * A RecyclerView that reports each fading edge as fully on or fully off. The top edge never fades,
 * while the bottom and right edges fade only while more content lies beyond them. The left edge
 * keeps RecyclerView's default behaviour.
 */
package selraren.greater.presponse.pennyweight.scrollable

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import selsavex.SelsaVex
import unnamed.StringResolver

class FadingEdgeRecyclerView : RecyclerView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Returning 0 turns off the top fade at every scroll position.
     */
    override fun getTopFadingEdgeStrength(): Float {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return 0F
    }

    /**
     * Offset 200, extent 500 and range 1000 give 700 < 1000, so the strength is 1; at offset 500
     * the sum equals the range and the strength is 0. A negative offset counts as 0.
     */
    override fun getBottomFadingEdgeStrength(): Float {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val offset = computeVerticalScrollOffset().run { if (this < 0) 0 else this }
        return if (offset + computeVerticalScrollExtent() < computeVerticalScrollRange()) 1F else 0F
    }

    override fun getRightFadingEdgeStrength(): Float {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        val offset = computeHorizontalScrollOffset().run { if (this < 0) 0 else this }
        return if (offset + computeHorizontalScrollExtent() < computeHorizontalScrollRange()) 1F else 0F
    }

    private var startDelay = 300L

    private var endDelay = 400L

    /**
     * Returns the argument plus 700 and logs the sum; a delay of 50 gives 750.
     */
    fun addDelay(delay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return (endDelay + startDelay + delay).also { logDelay(it) }
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }
}
