package unnamed

/**
 * Reads the app's hidden strings. The text is handed back unchanged (nothing is decoded);
 * format fills the `iguana_#N&N` slots with the arguments, as StringResolver.format does.
 */
object StringDecoder {
    @JvmStatic
    val instance: StringDecoder
        get() = this

    @JvmStatic
    fun decode(text: String): String = text

    @JvmStatic
    fun format(text: String, vararg params: Any?): String = StringResolver.format(text, *params)

    @JvmStatic
    fun decodeFormat(text: String, vararg params: Any?): String = StringResolver.format(text, *params)

    @JvmStatic
    fun decodeAndFormat(text: String, vararg params: Any?): String = StringResolver.format(text, *params)
}
