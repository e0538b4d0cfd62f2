/*
 * A RelativeLayout that, when it is given attributes, reads an indicator height and a clip flag
 * from AttrIds2.Qlayout; its drawing is left to RelativeLayout.
 */
package selraren.greater.presponse.pennyweight.scrollable

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import android.widget.RelativeLayout
import selsavex.SelsaVex
import unnamed.AttrIds2
import unnamed.StringResolver

class InternalmemebervideoanalysisviewLayout  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * A pixel dimension from attribute index 2; it stays 0 when the attribute is absent or the
     * view is built without attributes.
     */
    var indicatorHeight = 0
    var clipEnabled = false

    init {
        // Without attrs, both fields keep 0 and false. The typed array is recycled once both
        // values are read.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, AttrIds2.Qlayout, defStyleAttr, 0)
                ?.apply {
                    indicatorHeight = getDimensionPixelSize(
                        2,
                        indicatorHeight
                    )
                    getColor(0, android.R.color.transparent)
                    clipEnabled = getBoolean(
                        1,
                        clipEnabled
                    )
                    recycle()
                }
        }
    }

    private var startDelay = 300L

    private var endDelay = 400L

    /**
     * Returns the argument plus 700 and logs the sum, so a delay of 100 gives 800.
     */
    fun addDelay(delay: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return (endDelay + startDelay + delay).also { logDelay(it) }
    }

    fun logDelay(delay: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(StringResolver.decode("OiY+bycx="), StringResolver.format("IyAsayQRE0VPHR4GAAVPNlNQCEM==", delay))
    }

    /**
     * Adds nothing beyond RelativeLayout's own drawing.
     */
    override fun onDraw(canvas: Canvas) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onDraw(canvas)
    }
}
