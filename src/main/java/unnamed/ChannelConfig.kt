package unnamed

/** The coroutine context (kotlin.coroutines.CoroutineContext) under the name this package uses. */
typealias ChannelConfig = kotlin.coroutines.CoroutineContext
