package unnamed

/**
 * Creates a [PixelRect] whose left and top are the [topLeft] offset and whose right and bottom
 * are that offset plus the width and height of [size].
 */
fun toIntRect(topLeft: PixelOffset, size: PixelSize): PixelRect = PixelRect(
    topLeft.x,
    topLeft.y,
    topLeft.x + size.width,
    topLeft.y + size.height
)
