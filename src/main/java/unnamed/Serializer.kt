package unnamed

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Reads and writes values of type [T] on streams.
 *
 * @param T The data type the serializer handles
 */
interface Serializer<T> {
    val defaultValue: T

    /**
     * Declared suspend, so it can only be called from a coroutine or another suspend function.
     */
    suspend fun readFrom(input: InputStream): T

    @Throws(IOException::class)
    suspend fun writeTo(t: T, output: OutputStream)
}
