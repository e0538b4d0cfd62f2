package unnamed

/** Whole-pixel geometry for toIntRect: an offset, a size and the rectangle they span. */
data class PixelOffset(val x: Int, val y: Int)

data class PixelSize(val width: Int, val height: Int)

data class PixelRect(val left: Int, val top: Int, val right: Int, val bottom: Int)
