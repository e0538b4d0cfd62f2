/*
 * Contract for a closable sink that takes values by suspending or by offering.
 */
package unnamed

interface ChannelSender<in E> {
    fun setOnCloseHandler(handler: Function1<Throwable?, Unit>?)

    suspend fun sendValue(value: E)

    fun close(cause: Throwable? = null): Boolean

    fun offerValue(value: E): kotlin.Any?

    fun isClosed(): Boolean
}
