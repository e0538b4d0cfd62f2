/*
 * Computes ripple radii from the bounds size: the start radius is 30% of the larger side, and the
 * end radius is half the diagonal.
 */
package unnamed

import kotlin.math.max

private val ExtraRipple = Dp(10f)

fun Density.getRippleEndRadius(bounded: Boolean, size: Size): Float {
    // half the diagonal of the bounds
    val halfDiagonal = Offset(size.width, size.height).getDistance() / 2f
    return if (bounded) {
        // Bounded ripples reach 10 dp in pixels past half the diagonal.
        halfDiagonal + ExtraRipple.toPx()
    } else {
        halfDiagonal
    }
}

fun computeRippleStartRadius(size: Size): Float {
    val maxDimension = max(size.width, size.height)
    // For example, a 100 by 40 size gives 30.
    return maxDimension * 0.3f
}
