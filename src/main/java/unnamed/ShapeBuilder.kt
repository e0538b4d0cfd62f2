package unnamed

import android.graphics.drawable.GradientDrawable
import android.view.View

/** Corner style of a filled background. */
enum class ShapeStyle {
    /** Corners as round as half the view's height. */
    ROUND
}

/** Gives a view a plain filled background. */
class ShapeBuilder private constructor(private val view: View) {
    companion object {
        @JvmStatic
        fun with(view: View): ShapeBuilder = ShapeBuilder(view)
    }

    fun fill(color: Int, style: ShapeStyle): ShapeBuilder {
        val drawable = GradientDrawable()
        drawable.setColor(color)
        if (style == ShapeStyle.ROUND) {
            drawable.cornerRadius = view.resources.displayMetrics.density * 999f
        }
        view.background = drawable
        return this
    }
}
