package unnamed

/**
 * The cast to T in collectTo is unchecked, so a wrong result type fails at the caller.
 */
open class BufferedFlow<T>(
    initialConfig: ChannelConfig, initialShouldDuplicate: Boolean
) : AbstractChannelFlow<T>(initialConfig, true, initialShouldDuplicate), AwaitableValue<T> {
    
    // Suspends until completion and returns the result
    @Suppress("UNCHECKED_CAST")
    override suspend fun collectTo(): T = awaitCompletion() as T
}
