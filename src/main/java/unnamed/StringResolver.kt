package unnamed

import selsavex.SelsaVex

object StringResolver {
    @JvmStatic
    fun decode(staticStr: String): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return StringDecoder.instance.decode(staticStr)
    }

    @JvmStatic
    fun format(staticStr: String, vararg params: Any?): String {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        var output = StringDecoder.instance.decode(staticStr)
        params.forEachIndexed  { index,value ->
            val key = "iguana_#${index + 1}&${index + 1}"
            output = output.replace(
                key,
                value?.toString() ?: "null"
            )
        }
        return output
    }

    /** The same as decode, under the other names that callers use. */
    @JvmStatic
    fun resolve(staticStr: String): String = decode(staticStr)

    @JvmStatic
    fun a(staticStr: String): String = decode(staticStr)

    @JvmStatic
    fun get(staticStr: String): String = decode(staticStr)

    /** A string resource of the app, as ResourceUtils.getString gives it. */
    @JvmStatic
    fun get(resId: Int): String = ResourceUtils.getString(resId)

    /** The same as format, under the other names that callers use. */
    @JvmStatic
    fun decodeFormat(staticStr: String, vararg params: Any?): String = format(staticStr, *params)

    @JvmStatic
    fun resolveFormat(staticStr: String, vararg params: Any?): String = format(staticStr, *params)
}
