package unnamed

import java.io.InputStream

/** Stream helpers. */
object StreamUtils {

    /** Every byte left in [input]; the stream is closed afterwards when [close] is true. */
    @JvmStatic
    fun readAll(input: InputStream, close: Boolean): ByteArray {
        return try {
            input.readBytes()
        } finally {
            if (close) {
                input.close()
            }
        }
    }
}
