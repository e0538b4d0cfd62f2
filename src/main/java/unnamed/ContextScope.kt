package unnamed

import java.io.Closeable

/**
 * A scope that wraps a context and implements [CoroutineScope2].
 * [close] cancels the wrapped context.
 */
class ContextScope(context: ChannelConfig) : Closeable, CoroutineScope2 {
	override val coroutineScope: ChannelConfig = context
	/**
	 * Closing cancels the wrapped context's job, so calling close ends this scope.
	 */
	override fun close() {
		coroutineScope.cancelJob()
	}
}
