/*
 * A RecyclerView that, when it is given attributes, reads a size value and a clip flag from the
 * same AttrIds2.Qlayout indices that InternalmemebervideoanalysisviewLayout reads. Otherwise it
 * behaves as a plain RecyclerView.
 */
package selraren.greater.presponse.pennyweight.scrollable

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import selsavex.SelsaVex
import unnamed.AttrIds2
import unnamed.StringResolver

class LinkhintmessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Filled from index 2 with getDimensionPixelSize, so it holds a dimension converted to pixels;
     * it is 0 when the attribute is absent.
     */
    var maxItems = 0
    var clipEnabled = false

    init {
        // Instances built without attrs keep 0 and false.
        if (attrs != null) {
            context.obtainStyledAttributes(attrs, AttrIds2.Qlayout, defStyleAttr, 0)?.apply {
                maxItems = getDimensionPixelSize(
                    2,
                    maxItems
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

    /**
     * Only delegates to RecyclerView's drawing.
     */
    override fun onDraw(canvas: Canvas) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        super.onDraw(canvas)
    }
}
