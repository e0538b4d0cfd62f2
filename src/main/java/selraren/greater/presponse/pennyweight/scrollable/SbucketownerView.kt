/*
 * Shows text whose compound drawables are sized to a configured icon width and height and given a
 * configured auto-mirror flag. Both setCompoundDrawables overrides pass the four drawables through
 * sizeDrawable before the superclass receives them. The superclass constructor can call these
 * overrides before init runs, while iconWidth, iconHeight and autoMirrored still hold 0 and false.
 * For that reason init reads the attributes and then sends the existing drawables through
 * setCompoundDrawablesRelative again.
 */
package selraren.greater.presponse.pennyweight.scrollable

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import androidx.appcompat.widget.AppCompatTextView
import selsavex.SelsaVex
import unnamed.AttrIds2
import unnamed.StringFormatter
import unnamed.StringResolver

class SbucketownerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private fun sizeDrawables(start: Drawable?, top: Drawable?, end: Drawable?, bottom: Drawable?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        sizeDrawable(start)
        sizeDrawable(top)
        sizeDrawable(end)
        sizeDrawable(bottom)
    }

    fun sizeDrawable(drawable: Drawable?) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        // Null slots are skipped, so any of the four drawables may be absent.
        if (drawable == null) return

        // Set auto-mirrored
        drawable.isAutoMirrored = autoMirrored

        val w = iconWidth
        val h = iconHeight
        // With both sizes set, the bounds are exactly w by h. With only one set, the other side
        // follows the intrinsic aspect ratio. With neither set, or with a non-positive intrinsic
        // size, the bounds stay as they were.
        when {
            w > 0 && h > 0 -> {
                drawable.setBounds(0, 0, w, h)
            }
            w > 0 -> {
                if (drawable.intrinsicWidth > 0) {
                    // The math is integer: w = 24 on a 48 by 32 drawable gives a height of 24 * 32
                    // / 48 = 16.
                    val aspectRatio = w * drawable.intrinsicHeight / drawable.intrinsicWidth
                    drawable.setBounds(0, 0, w, aspectRatio)
                }
            }
            h > 0 -> {
                if (drawable.intrinsicHeight > 0) {
                    // h = 20 on a 40 by 10 drawable gives a width of 20 * 40 / 10 = 80.
                    val aspectRatio = h * drawable.intrinsicWidth / drawable.intrinsicHeight
                    drawable.setBounds(0, 0, aspectRatio, h)
                }
            }
        }
    }

    override fun setCompoundDrawablesRelative(
        start: Drawable?,
        top: Drawable?,
        end: Drawable?,
        bottom: Drawable?
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        sizeDrawables(start, top, end, bottom)
        super.setCompoundDrawablesRelative(start, top, end, bottom)
    }

    override fun setCompoundDrawables(
        left: Drawable?,
        top: Drawable?,
        right: Drawable?,
        bottom: Drawable?
    ) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xE
        sizeDrawables(left, top, right, bottom)
        super.setCompoundDrawables(left, top, right, bottom)
    }

    @JvmField
    val autoMirrored: Boolean

    @JvmField
    val iconWidth: Int

    @JvmField
    val iconHeight: Int

    private var baseDelay: Long
    private var extraDelay: Long

    init {
        val defaultMirrored = StringFormatter.isRtl()
        val typedArray: TypedArray = getContext().obtainStyledAttributes(attrs, AttrIds2.iconTextView, defStyleAttr, 0)
        iconWidth = typedArray.getDimensionPixelSize(2, 0)
        iconHeight = typedArray.getDimensionPixelSize(0, 0)
        // Without the attribute, mirroring defaults to what StringFormatter.isRtl() returns.
        autoMirrored = typedArray.getBoolean(1, defaultMirrored)
        typedArray.recycle()

        val drawablesRelative = compoundDrawablesRelative
        val drawablesAbsolute = compoundDrawables

        try {
            // Relative entries take precedence over absolute ones, so an absolute left drawable is
            // passed on as start and an absolute right drawable as end.
            val start = drawablesRelative[0] ?: drawablesAbsolute[0]
            val top = drawablesRelative[1] ?: drawablesAbsolute[1]
            val end = drawablesRelative[2] ?: drawablesAbsolute[2]
            val bottom = drawablesRelative[3] ?: drawablesAbsolute[3]
            setCompoundDrawablesRelative(start, top, end, bottom)
        } catch (e: Exception) {
            e.printStackTrace()
        }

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
