package unnamed

/**
 * The code's hidden strings stay hidden: decode hands its text back unchanged. (Written by part
 * "core" with only the members StringResolver calls; the start/login part owns this class.)
 */
object StringDecoder {
    @JvmStatic
    val instance: StringDecoder
        get() = this

    @JvmStatic
    fun decode(text: String): String = text
}
