/*
 * Arranges children as a LinearLayout, keeps a pixel size and a flag read from styled attributes
 * at construction, and computes and logs a fixed delay sum. Each method it defines masks the
 * shared SelsaVex.SelsaVex value with 0xE before doing its own work.
 */
package selraren.greater.presponse.pennyweight.scrollable

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.widget.LinearLayout
import selsavex.SelsaVex
import unnamed.AttrIds2
import unnamed.StringResolver

class ProfilerecommendanchorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    override fun onDraw(canvas: Canvas) {
        // The mask keeps bits 1 to 3 of SelsaVex.SelsaVex and clears bit 0 and every bit above
        // 3.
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
            // Reading happens only when there is an XML attribute set. Missing attributes keep 0
            // and false, because the current values are passed as the fallbacks.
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
        // baseDelay and extraDelay are fixed at 300 and 400 in init, so a userDelay of 100 returns
        // and logs 800.
        val total = baseDelay + extraDelay + userDelay
        logDelay(total)
        return total
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }
}
