package unnamed

/** The emoji-support mode that PlatformParagraphStyle holds as a plain Int. */
object IntUtils {
    object EmojiSupportDefaults {
        fun defaultValue(): Int = 0
    }

    fun areEqual(a: Int, b: Int): Boolean = a == b

    fun hash(value: Int): Int = value.hashCode()

    fun describe(value: Int): String = when (value) {
        0 -> "Default"
        1 -> "None"
        2 -> "All"
        else -> "Invalid(value=$value)"
    }
}
