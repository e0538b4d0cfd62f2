package unnamed

/**
 * An enumeration for the dimension of width vs height.
 */
enum class Dimension {
    /**
     * Width is declared first, so its ordinal is zero.
     */
    Width,
    Height
}
