/*
 * Shows an image and puts the configured auto-mirror flag on its drawable. After the drawable, URI
 * or resource setter hands the image to the superclass, the override sets isAutoMirrored on the
 * drawable now shown. The flag comes from a styled attribute and defaults to
 * StringFormatter.isRtl(). init applies the flag again because the superclass constructor can
 * install the XML image through setImageDrawable while autoMirrored still reads false.
 */
package selraren.greater.presponse.pennyweight.scrollable

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatImageView
import selsavex.SelsaVex
import unnamed.AttrIds2
import unnamed.StringFormatter
import unnamed.StringResolver

class SvggelementView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun setImageDrawable(drawable: Drawable?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        super.setImageDrawable(drawable)
        // The flag is set after super so that it lands on the drawable just installed. A null
        // drawable is skipped.
        drawable?.isAutoMirrored = autoMirrored
    }

    override fun setImageURI(uri: Uri?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        super.setImageURI(uri)
        // The superclass loads the URI, so the flag goes on the result of the drawable getter
        // rather than on a parameter.
        drawable?.isAutoMirrored = autoMirrored
    }

    @JvmField
    val autoMirrored: Boolean

    private var baseDelay: Long
    private var extraDelay: Long

    init {
        val defaultMirrored = StringFormatter.isRtl()
        val typedArray: TypedArray = getContext().obtainStyledAttributes(attrs, AttrIds2.RtlMirroreImageView, defStyleAttr, 0)
        autoMirrored = typedArray.getBoolean(0, defaultMirrored)
        typedArray.recycle()

        drawable?.isAutoMirrored = autoMirrored

        baseDelay = 300L
        extraDelay = 400L
    }

    override fun setImageResource(resId: Int) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        super.setImageResource(resId)
        drawable?.isAutoMirrored = autoMirrored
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
