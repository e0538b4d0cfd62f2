package unnamed

import android.graphics.drawable.GradientDrawable

/** Gives a GradientDrawable a radius of its own at each corner. */
object GradientCorners {

    /** Corners in the order top-left, top-right, bottom-left, bottom-right. */
    @JvmStatic
    fun setRadii(drawable: GradientDrawable, tl: Float, tr: Float, bl: Float, br: Float): GradientDrawable {
        // GradientDrawable reads the corners clockwise from the top left, two values each.
        drawable.cornerRadii = floatArrayOf(tl, tl, tr, tr, br, br, bl, bl)
        return drawable
    }
}
