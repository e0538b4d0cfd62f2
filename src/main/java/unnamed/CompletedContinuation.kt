/*
 * Immutable record of a continuation's result with optional cancellation callbacks. A non-null
 * cancelCause marks it as cancelled, and invokeHandlers runs whichever callbacks are present.
 */
package unnamed

@PublishedApi
internal data class CompletedContinuation constructor(
    @JvmField val result: Any?,
    @JvmField val cancelHandler: CancelCallback? = null,
    @JvmField val onCancellation: ((cause: Throwable) -> Unit)? = null,
    @JvmField val idempotentResume: Any? = null,
    @JvmField val cancelCause: Throwable? = null
) {
    val isCancelled: Boolean get() = cancelCause != null

    /**
     * Runs cancelHandler before onCancellation, each through the given task, and skips any handler
     * that is null.
     */
    fun invokeHandlers(continuation: CancellableTask<*>, cause: Throwable?) {
        cancelHandler?.let { h ->
            continuation.runCancelCallback(h, cause)
        }
        onCancellation?.let { h ->
            continuation.runOnCancellation(h, cause)
        }
    }
}
