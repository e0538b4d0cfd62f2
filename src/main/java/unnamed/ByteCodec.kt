package unnamed

/**
 * The text of a bundled asset. The code hides some of its assets; they are handed back as they
 * are (read as UTF-8), never decoded, as StringDecoder does with the hidden strings.
 */
object ByteCodec {

    @JvmStatic
    fun decode(bytes: ByteArray): String = String(bytes, Charsets.UTF_8)
}
