/*
 * Stacks children as a FrameLayout, holds a pixel size and a flag taken from styled attributes at
 * construction, and adds up and logs a fixed delay. Each method it defines masks the shared
 * SelsaVex.SelsaVex value with 0xE first.
 */
package selraren.greater.presponse.pennyweight.scrollable

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.widget.FrameLayout
import selsavex.SelsaVex
import unnamed.AttrIds2
import unnamed.StringResolver

class ShareimmergedpanelposterscollectionviewpaginglayoutLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * By default a ViewGroup skips onDraw unless it has something of its own to draw, such as a
     * background, so this mask may not run on every frame.
     */
    override fun onDraw(canvas: Canvas) {
        // The 0xE mask zeroes bit 0 and all bits above 3 of SelsaVex.SelsaVex.
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        super.onDraw(canvas)
    }

    @JvmField
    var pixelSize = 0

    @JvmField
    var enabled: Boolean = false

    private var baseDelay: Long
    private var extraDelay: Long

    init {
        if (attrs != null) {
            // Attributes are read only when attrs is non-null. pixelSize and enabled serve as
            // their own fallbacks, so missing attributes leave 0 and false.
            val typedArray = context.obtainStyledAttributes(attrs, AttrIds2.Qlayout, defStyleAttr, 0)
            if (typedArray != null) {
                pixelSize = typedArray.getDimensionPixelSize(2, pixelSize)
                // The color is read but not kept
                typedArray.getColor(0, android.R.color.transparent)
                enabled = typedArray.getBoolean(1, enabled)
                typedArray.recycle()
            }
        }
        baseDelay = 300L
        extraDelay = 400L
    }

    fun computeDelay(userDelay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // A userDelay of 0 yields the fixed 700, which is logged before it is returned.
        val total = baseDelay + extraDelay + userDelay
        logDelay(total)
        return total
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }
}
