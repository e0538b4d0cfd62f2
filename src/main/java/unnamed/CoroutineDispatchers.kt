package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the code switches to: the main thread, or the IO pool for requests and other
 * blocking work (every name here but main).
 */
object CoroutineDispatchers {
    @JvmStatic
    val main: CoroutineDispatcher
        get() = Dispatchers.Main

    @JvmStatic
    val IO: CoroutineDispatcher
        get() = Dispatchers.IO

    @get:JvmName("ioValue")
    val io: CoroutineDispatcher
        get() = Dispatchers.IO

    @JvmStatic
    fun io(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun getIo(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun ioDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun getIoDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun getIoContext(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun dispatcher(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun getDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @JvmStatic
    fun background(): CoroutineDispatcher = Dispatchers.IO
}
