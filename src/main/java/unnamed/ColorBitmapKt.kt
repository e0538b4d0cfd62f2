package unnamed

/**
 * Creates a [ColorBitmap] with the given width, height, configuration,
 * alpha flag and color space.
 */
public fun createColorBitmap(
    width: Int,
    height: Int,
    colorType: BitmapConfig = BitmapConfig.defaultConfig(),
    hasAlpha: Boolean = true,
    colorSpace: ColorSpace = ColorSpaces.defaultColorSpace()
): ColorBitmap = BitmapAllocator.allocate(
    width, height, colorType, hasAlpha, colorSpace
)
