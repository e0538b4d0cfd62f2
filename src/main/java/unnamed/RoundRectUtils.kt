/*
 * Builds RoundRect values whose corner radii are Longs, each packing an x and a y radius. Bounds
 * may come as four floats or from a Rect, and a radius pair can be given either unpacked or
 * already packed. Uniform builders pack a single x/y pair once and place it on all four corners,
 * and the extension property checks whether every corner is one circular radius.
 */
package unnamed

fun createRoundRectUniform(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    radiusX: Float,
    radiusY: Float
): RoundRect {
    // One packed value is reused for every corner, so radiusX 8 and radiusY 4 give all four
    // corners an 8 by 4 ellipse.
    val corner = packCornerRadius(radiusX, radiusY)
    return RoundRect(
        left = left,
        top = top,
        right = right,
        bottom = bottom,
        topLeftCornerRadius = corner,
        topRightCornerRadius = corner,
        bottomRightCornerRadius = corner,
        bottomLeftCornerRadius = corner
    )
}

fun roundRectFromRect(
    rect: Rect,
    topLeftCornerRadius: Long,
    topRightCornerRadius: Long,
    bottomRightCornerRadius: Long,
    bottomLeftCornerRadius: Long
): RoundRect {
    return RoundRect(
        left = rect.left,
        top = rect.top,
        right = rect.right,
        bottom = rect.bottom,
        topLeftCornerRadius = topLeftCornerRadius,
        topRightCornerRadius = topRightCornerRadius,
        bottomRightCornerRadius = bottomRightCornerRadius,
        bottomLeftCornerRadius = bottomLeftCornerRadius
    )
}

fun roundRectFromBounds(
    left: Float,
    top: Float,
    right: Float,
    bottom: Float,
    cornerRadius: Long
): RoundRect {
    // The packed radius is split into its x and y parts and handed to the uniform builder, which
    // packs them again.
    return createRoundRectUniform(
        left, top, right, bottom,
        unpackX(cornerRadius), unpackY(cornerRadius)
    )
}

/**
 * Every x and y radius must equal the top-left x radius, so corners that are all 8 by 4 return
 * false.
 */
val RoundRect.hasUniformCornerRadius: Boolean
    get() = unpackX(topLeftCornerRadius) == unpackY(topLeftCornerRadius) &&
            unpackX(topLeftCornerRadius) == unpackX(topRightCornerRadius) &&
            unpackX(topLeftCornerRadius) == unpackY(topRightCornerRadius) &&
            unpackX(topLeftCornerRadius) == unpackX(bottomRightCornerRadius) &&
            unpackX(topLeftCornerRadius) == unpackY(bottomRightCornerRadius) &&
            unpackX(topLeftCornerRadius) == unpackX(bottomLeftCornerRadius) &&
            unpackX(topLeftCornerRadius) == unpackY(bottomLeftCornerRadius)
