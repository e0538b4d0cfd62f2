/*
 * Extension helpers that put a new drawable on a view as its background and then set it up through
 * chained calls that each return the same drawable. Gradient orientations are mirrored left to
 * right whenever Formatter.isRtl() is true, so gradients follow the reading direction.
 */
package unnamed

import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
import android.view.View
import androidx.annotation.ColorInt

fun View.createGradientBackground(): GradientDrawable {
    return GradientDrawable().also {
        it.gradientType = GradientDrawable.LINEAR_GRADIENT
        // Setting the background replaces any drawable the view had before.
        background = it
    }
}

fun View.createShapeBackground(): ShapeBackground {
    return ShapeBackground().also {
        background = it
    }
}

/**
 * 在 Android 中，颜色表达式通常是一个四个整数值组成的颜色值，包含 Alpha、Red、Green、Blue 四个通道，即 ARGB。
 *
 * 其中，Alpha 通道表示颜色的透明度，取值范围为 0-255，分别代表全透明到完全不透明；Red、Green、Blue
 * 通道表示颜色的红、绿、蓝三原色。在 Android 中，颜色通常使用十六进制字符串表示，例如红色为 "#FF0000"，
 * 其中的十六进制表示了 Alpha 值为 255，Red 值为 255，Green 值为 0，Blue 值为 0。
 */
fun ShapeBackground.withTint(@ColorInt tint: Int): ShapeBackground {
    // Returning this allows chains such as
    // createShapeBackground().withTint(c).withCornerRadius(8f).
    setTint(tint)
    return this
}

fun ShapeBackground.withCornerRadius(radius: Float): ShapeBackground {
    setCornerRadius(radius)
    return this
}

fun ShapeBackground.applyFillStyle() {
    fillStyle = Paint.Style.FILL
}

fun GradientDrawable.withGradientCornerRadius(radius: Float): GradientDrawable {
    cornerRadius = radius
    return this
}

fun GradientDrawable.applyGradient(orientation: Orientation, @ColorInt vararg colors: Int): GradientDrawable {
    setColors(colors)
    // Only the horizontal part is mirrored: LEFT_RIGHT becomes RIGHT_LEFT and BL_TR becomes BR_TL,
    // while TOP_BOTTOM and BOTTOM_TOP stay as they are.
    this.orientation = if (Formatter.isRtl()) when (orientation) {
        Orientation.LEFT_RIGHT -> Orientation.RIGHT_LEFT
        Orientation.RIGHT_LEFT -> Orientation.LEFT_RIGHT
        Orientation.TOP_BOTTOM -> Orientation.TOP_BOTTOM
        Orientation.BOTTOM_TOP -> Orientation.BOTTOM_TOP
        Orientation.BL_TR -> Orientation.BR_TL
        Orientation.BR_TL -> Orientation.BL_TR
        Orientation.TR_BL -> Orientation.TL_BR
        Orientation.TL_BR -> Orientation.TR_BL
    } else orientation
    return this
}
