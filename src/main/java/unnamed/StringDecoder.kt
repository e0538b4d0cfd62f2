package unnamed

/**
 * The code's own hidden strings pass through here. The text is handed back unchanged; format fills
 * the iguana_#N&N slots with its arguments, as StringResolver.format does.
 */
object StringDecoder {

    @JvmStatic
    val instance: StringDecoder
        get() = this

    @JvmStatic
    fun decode(staticStr: String): String = staticStr

    @JvmStatic
    fun s(staticStr: String): String = decode(staticStr)

    @JvmStatic
    fun iguanaStr(staticStr: String): String = decode(staticStr)

    @JvmStatic
    fun format(staticStr: String, vararg params: Any?): String {
        var output = decode(staticStr)
        params.forEachIndexed { index, value ->
            output = output.replace("iguana_#${index + 1}&${index + 1}", value?.toString() ?: "null")
        }
        return output
    }

    @JvmStatic
    fun decodeFormat(staticStr: String, vararg params: Any?): String = format(staticStr, *params)

    @JvmStatic
    fun decodeAndFormat(staticStr: String, vararg params: Any?): String = format(staticStr, *params)

    @JvmStatic
    fun decodeWithArg(staticStr: String, vararg params: Any?): String = format(staticStr, *params)
}

/** StringDecoder.decode, for the Kotlin files that call it unqualified. */
fun iguanaStr(staticStr: String): String = StringDecoder.decode(staticStr)

/** StringDecoder.decode and decodeFormat, for the Kotlin files that call them on the text. */
fun String.decode(): String = StringDecoder.decode(this)

fun String.decodeFormat(vararg params: Any?): String = StringDecoder.format(this, *params)

/** StringDecoder.format, for the Kotlin files that call it unqualified. */
fun iguanaStrFormat(staticStr: String, vararg params: Any?): String = StringDecoder.format(staticStr, *params)
fun iguanaStrPlus(staticStr: String, vararg params: Any?): String = StringDecoder.format(staticStr, *params)
