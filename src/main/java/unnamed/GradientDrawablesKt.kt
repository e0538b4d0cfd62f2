/*
 * Builds rectangular GradientDrawable backgrounds with rounded corners, either a solid fill with
 * an optional stroke or a linear gradient. The solid and gradient helpers all funnel into
 * buildDrawable, which picks solid or gradient by whether colors is null. withCornerRadii hands
 * per-corner radii to GradientCorners.
 */
package unnamed

import android.graphics.drawable.GradientDrawable

import selsavex.SelsaVex

fun solidDrawable(color: Int, radius: Float): GradientDrawable {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    // A stroke width of 0 draws no border, so the stroke color 0 has no visible effect.
    return solidDrawableWithStroke(color, radius, 0, 0)
}

fun solidDrawableWithStroke(color: Int, radius: Float, strokeWidth: Int, strokeColor: Int): GradientDrawable {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    return buildDrawable(null, null, color, radius, strokeWidth, strokeColor)
}

fun gradientDrawable(colors: IntArray, orientation: GradientDrawable.Orientation, radius: Float): GradientDrawable {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    // Color 0 is ignored here because a non-null colors array takes the gradient branch.
    return buildDrawable(colors, orientation, 0, radius, 0, 0)
}

fun buildDrawable(
    colors: IntArray?, orientation: GradientDrawable.Orientation?, color: Int,
    radius: Float, strokeWidth: Int, strokeColor: Int
): GradientDrawable {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    val drawable = GradientDrawable()
    if (colors == null) {
        drawable.setColor(color)
    } else {
        drawable.orientation = orientation
        drawable.colors = colors
        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
    }
    drawable.cornerRadius = radius
    drawable.setStroke(strokeWidth, strokeColor)
    return drawable
}

fun withCornerRadii(drawable: GradientDrawable, tl: Float, tr: Float, bl: Float, br: Float): GradientDrawable {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    return GradientCorners.setRadii(drawable, tl, tr, bl, br)
}
