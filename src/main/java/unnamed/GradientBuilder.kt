package unnamed

import android.graphics.drawable.GradientDrawable
import android.view.View

/**
 * Gives a view a shape background (a GradientDrawable) and changes it call by call: each call
 * updates the drawable and sets it on the view again, so a chain needs no closing call. Sizes are
 * pixels; a radius may be given as an Int or a Float.
 */
class GradientBuilder(private val view: View?) {
    private val drawable = GradientDrawable()

    private fun update(change: GradientDrawable.() -> Unit): GradientBuilder {
        drawable.change()
        view?.background = drawable
        return this
    }

    /** A solid fill of color with rounded corners. */
    fun solid(color: Int, radius: Number) = update {
        setColor(color)
        cornerRadius = radius.toFloat()
    }

    fun fill(color: Int, radius: Number) = solid(color, radius)
    fun background(color: Int, radius: Number) = solid(color, radius)
    fun setColor(color: Int, radius: Number) = solid(color, radius)
    fun setColorAndRadius(color: Int, radius: Number) = solid(color, radius)
    fun applyBackground(color: Int, radius: Number) = solid(color, radius)
    fun solidRounded(color: Int, radius: Number) = solid(color, radius)
    fun setSolidBackground(color: Int, radius: Number) = solid(color, radius)
    fun setGradient(color: Int, radius: Number) = solid(color, radius)

    /** The four corner radii, clockwise from the top left. */
    fun corners(topLeft: Number, topRight: Number, bottomRight: Number, bottomLeft: Number) = update {
        cornerRadii = floatArrayOf(
            topLeft.toFloat(), topLeft.toFloat(), topRight.toFloat(), topRight.toFloat(),
            bottomRight.toFloat(), bottomRight.toFloat(), bottomLeft.toFloat(), bottomLeft.toFloat()
        )
    }

    fun setCorners(topLeft: Number, topRight: Number, bottomRight: Number, bottomLeft: Number) =
        corners(topLeft, topRight, bottomRight, bottomLeft)

    /** A linear gradient of colors in orientation, in the given shape, with corners and a stroke. */
    fun gradient(
        colors: IntArray,
        orientation: GradientDrawable.Orientation,
        shape: Int,
        radius: Number,
        strokeWidth: Number,
        strokeColor: Int
    ) = update {
        this.shape = shape
        this.orientation = orientation
        this.colors = colors
        cornerRadius = radius.toFloat()
        setStroke(strokeWidth.toInt(), strokeColor)
    }

    fun setGradient(
        colors: IntArray,
        orientation: GradientDrawable.Orientation,
        shape: Int,
        radius: Number,
        strokeWidth: Number,
        strokeColor: Int
    ) = gradient(colors, orientation, shape, radius, strokeWidth, strokeColor)

    fun setGradientBackground(
        colors: IntArray,
        orientation: GradientDrawable.Orientation,
        shape: Int,
        radius: Number,
        strokeWidth: Number,
        strokeColor: Int
    ) = gradient(colors, orientation, shape, radius, strokeWidth, strokeColor)

    /** A fill of color with rounded corners and a stroke of strokeWidth in strokeColor. */
    fun setBorder(color: Int, radius: Number, strokeWidth: Number, strokeColor: Int) = update {
        setColor(color)
        cornerRadius = radius.toFloat()
        setStroke(strokeWidth.toInt(), strokeColor)
    }

    fun setColors(color: Int, radius: Number, strokeWidth: Number, strokeColor: Int) =
        setBorder(color, radius, strokeWidth, strokeColor)

    fun setStroke(color: Int, width: Number) = update { setStroke(width.toInt(), color) }

    fun rectangle() = update { shape = GradientDrawable.RECTANGLE }

    fun ring() = update { shape = GradientDrawable.RING }

    /** The drawable's padding, left, top, right and bottom; the fifth value is not used. */
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int, unused: Int) = update {
        setPadding(left, top, right, bottom)
    }

    /** Makes builders for views, under the names its callers use. */
    open class StyleBuilder {
        fun of(view: View?) = GradientBuilder(view)
        fun from(view: View?) = GradientBuilder(view)
        fun with(view: View?) = GradientBuilder(view)
        fun forView(view: View?) = GradientBuilder(view)
    }

    companion object {
        @JvmField
        val STYLE_BUILDER = StyleBuilder()

        @JvmField
        val INSTANCE = STYLE_BUILDER

        @JvmField
        val factory = STYLE_BUILDER

        @JvmStatic
        fun of(view: View?) = GradientBuilder(view)

        @JvmStatic
        fun from(view: View?) = GradientBuilder(view)

        @JvmStatic
        fun with(view: View?) = GradientBuilder(view)

        @JvmStatic
        fun forView(view: View?) = GradientBuilder(view)
    }
}
