/*
 * Gives the default font family a fixed toString name.
 */
package unnamed

class DefaultFontFamily : DefaultEnabledBase() {
    override fun toString(): String = "FontFamily.Default"
}
