package unnamed

/** The radix check and digit lookup that NumberParsingKt's parsers use (kotlin.text keeps its own internal). */
internal fun checkRadix(radix: Int): Int {
    if (radix !in Character.MIN_RADIX..Character.MAX_RADIX) {
        throw IllegalArgumentException("radix $radix was not in valid range ${Character.MIN_RADIX..Character.MAX_RADIX}")
    }
    return radix
}

/** The digit's value in the radix, or -1 when the char is not such a digit. */
internal fun digitOf(char: Char, radix: Int): Int = Character.digit(char.code, radix)
