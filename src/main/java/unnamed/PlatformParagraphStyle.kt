/*
 * Platform paragraph options for text: an emoji-support match value and whether font padding is
 * included. The public constructors take the emoji value from IntUtils defaults and default
 * includeFontPadding to true, which is also what Default uses. Equality, hashing and text output
 * all go through IntUtils for the emoji value.
 */
package unnamed

class PlatformParagraphStyle {
    val emojiSupportMatch: Int
    public final val includeFontPadding: Boolean

    private constructor(emojiSupportMatch: Int, includeFontPadding: Boolean) : super() {
        this.emojiSupportMatch = emojiSupportMatch
        this.includeFontPadding = includeFontPadding
    }

    /**
     * Callers cannot choose the emoji value, because the constructor that takes it is private.
     */
    constructor(includeFontPadding: Boolean) : this(IntUtils.EmojiSupportDefaults.defaultValue(), includeFontPadding) {
    }

    constructor() : this(true) {
    }

    fun merge(other: PlatformParagraphStyle?): PlatformParagraphStyle {
        // There is no field-by-field merge: a non-null other replaces this style entirely, and
        // null keeps this style.
        return other ?: this
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PlatformParagraphStyle) {
            return false
        }
        val otherPadding = other.includeFontPadding
        if (this.includeFontPadding != otherPadding) {
            return false
        }
        if (!IntUtils.areEqual(this.emojiSupportMatch, other.emojiSupportMatch)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The padding flag's hash is multiplied by 31 and added to the IntUtils hash of the emoji
        // value, so styles that differ only in padding hash differently.
        return IntUtils.hash(this.emojiSupportMatch) + (this.includeFontPadding.hashCode() * 31)
    }

    override fun toString(): String {
        return "PlatformParagraphStyle(includeFontPadding=" + this.includeFontPadding + ", emojiSupportMatch=" + IntUtils.describe(this.emojiSupportMatch) + ')'
    }

    companion object {
        /**
         * Built with the no-argument constructor, so font padding is included and the emoji value
         * is the default.
         */
        val Default: PlatformParagraphStyle = PlatformParagraphStyle()
    }
}
