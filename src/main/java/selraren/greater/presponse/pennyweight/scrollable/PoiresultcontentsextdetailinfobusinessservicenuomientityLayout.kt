/*
 * Lays out children as a ConstraintLayout, reads a pixel size and a flag from styled attributes
 * when it is built, and offers a delay sum that it logs before returning it. Each method it
 * defines first masks the shared SelsaVex.SelsaVex value with 0xE, so 0xF becomes 0xE and 0x13
 * becomes 0x2.
 */
package selraren.greater.presponse.pennyweight.scrollable

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import selsavex.SelsaVex
import unnamed.AttrIds2
import unnamed.StringResolver

class PoiresultcontentsextdetailinfobusinessservicenuomientityLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        // Masking with 0xE keeps only bits 1 to 3 of SelsaVex.SelsaVex and zeroes the rest, bit
        // 0 included.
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
            // Attributes are read only when XML supplied a set. Each read passes the field's
            // current value as its fallback, so a missing attribute leaves pixelSize at 0 and
            // enabled at false, and recycle must come after the last read.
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
        // The total is 300 + 400 + userDelay, so 50 gives 750, and any userDelay below -700 gives
        // a negative total.
        val total = baseDelay + extraDelay + userDelay
        logDelay(total)
        return total
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }
}
