/*
 * A VideoView that fills the space its parent allows and shifts a playback position by two fixed
 * millisecond offsets, then logs the result. adjustPosition calls logPosition, and each method
 * first masks the shared SelsaVex.SelsaVex value with 0xe, which keeps only bits 1 to 3.
 */
package selraren.greater.presponse.documents.rotating.attenuation.registe

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.widget.VideoView

import selsavex.SelsaVex

import unnamed.StringResolver

class AdtlightingnotelayoutmanagerView : VideoView {
    private var offsetMillis = 300L
    private var delayMillis = 400L

    constructor(context: Context) : super(context) {

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {

    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // getDefaultSize with a zero minimum returns the spec size for AT_MOST and EXACTLY and
        // zero for UNSPECIFIED, so the video's own aspect ratio is ignored.
        val width: Int = View.getDefaultSize(0, widthMeasureSpec)
        val height: Int = View.getDefaultSize(0, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    fun adjustPosition(position: Long): Long {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        // Example: position 1000 gives 400 + 300 + 1000 = 1700.
        val adjustedPosition = delayMillis + offsetMillis + position
        logPosition(adjustedPosition)
        return adjustedPosition
    }

    fun logPosition(position: Long) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        Log.i(
            StringResolver.decode("OiY+bycx="),
            StringResolver.decodeFormat("IyAsayQRE0VPHR4GAAVPNlNQCEM==", position)
        )
    }

}
