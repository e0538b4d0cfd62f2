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

    @JvmStatic
    fun decodeFormat(staticStr: String, vararg params: Any?): String = format(staticStr, *params)
}
