/*
 * Padding values backed by a state holder that keeps an InsetsRect. Each side returns the matching
 * side of the current insets. Density and layout direction are ignored, so left and right do not
 * swap for right-to-left layouts. Equality and hash use only the insets; name appears only in
 * toString.
 */
package unnamed

class InsetsPaddingValues(insets: InsetsRect, val name: String) : WindowInsetsValues {
    /**
     * Reads and writes of insets go through this holder, so a replaced rect is what every later
     * padding call sees.
     */
    val insetsState = stateOf(insets)
    var insets: InsetsRect
        get() = insetsState.value
        set(value) {
            insetsState.value = value
        }

    override fun calculateTopPadding(density: DisplayDensity) = insets.top()

    override fun calculateRightPadding(density: DisplayDensity, layoutDirection: LayoutDirection) = insets.right()

    override fun calculateBottomPadding(density: DisplayDensity) = insets.bottom()

    override fun calculateLeftPadding(density: DisplayDensity, layoutDirection: LayoutDirection) = insets.left()

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is InsetsPaddingValues) return false

        return insets == other.insets
    }

    override fun hashCode(): Int {
        return insets.hashCode()
    }

    override fun toString(): String {
        return "$name(left=${insets.left()}, top=${insets.top()}, right=${insets.right()}, bottom=${insets.bottom()})"
    }
}
