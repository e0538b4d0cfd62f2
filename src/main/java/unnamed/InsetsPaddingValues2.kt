/*
 * Wraps WindowInsets as padding by reading each side in pixels through the stored Density and
 * turning it into Dp. The left and right sides depend on the layout direction passed in.
 */
package unnamed

/**
 * [PaddingValuesSpec] that gets the padding values from a [WindowInsets] object.
 */
class InsetsPaddingValues2(
    val insets: WindowInsets,
    val density: Density,
) : PaddingValuesSpec {
    override fun calculateTopPadding() = with(density) {
        insets.getTop(this).toDp()
    }

    override fun calculateLeftPadding(layoutDirection: LayoutDirection) = with(density) {
        insets.getLeft(this, layoutDirection).toDp()
    }

    override fun calculateRightPadding(layoutDirection: LayoutDirection) = with(density) {
        insets.getRight(this, layoutDirection).toDp()
    }

    override fun calculateBottomPadding() = with(density) {
        insets.getBottom(this).toDp()
    }

    /**
     * Two instances are equal only when both insets and density match, and hashCode combines the
     * same two fields.
     */
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is InsetsPaddingValues2 -> false
        insets != other.insets -> false
        else -> density == other.density
    }

    override fun hashCode(): Int {
        var result = insets.hashCode()
        result = 31 * result + density.hashCode()
        return result
    }

    override fun toString() = "InsetsPaddingValues(insets=$insets, density=$density)"
}
