/*
 * Runs a continuation's resumption as a task. run() takes the state from takeState, decides
 * between cancellation, failure and success, and resumes the continuation held inside the
 * delegate. Subclasses supply delegate and takeState, and may override how an exceptional result
 * is read, how state is unboxed and what happens on cancellation. Any throwable escaping the
 * resume, and any failure from the final taskContext call, goes to handleFatalException, which
 * reports it through the delegate's context.
 */
package unnamed

import kotlin.coroutines.Continuation

abstract class DispatchedTask<in T>(
    @JvmField public var resumeMode: Int
) : h64() {

    public abstract val delegate: Continuation<T>

    public abstract fun takeState(): Any?

    public open fun getExceptionalResult(state: Any?): Throwable? =
        (state as? u00)?.a

    public open fun <T> unboxState(state: Any?): T =
        state as T

    public open fun onCancellation(state: Any?, cause: Throwable?) {}

    /**
     * Returns at once when neither throwable is set. When both are set, the finally failure is
     * attached to the first as suppressed, so a single cause is reported.
     */
    fun handleFatalException(exception: Throwable?, finallyException: Throwable?) {
        if (exception === null && finallyException === null) return
        if (exception !== null && finallyException !== null) {
            exception.addSuppressed(finallyException)
        }
        val cause = exception ?: finallyException
        val reason = "Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers"
        q80.a(delegate.context, y80(reason, cause!!))
    }

    public final override fun run() {
        // Read before the try so the finally block can still call a() on it when the resume fails.
        val taskContext = this.b
        var fatalException: Throwable? = null
        try {
            // run requires the delegate to be an nh0. Any other type throws ClassCastException,
            // which the outer catch reports as fatal.
            val delegate = delegate as nh0<T>
            val continuation = delegate.e
            val countOrElement = delegate.g
            val context = continuation.context
            // Installs the thread context of the continuation for the duration of the resume
            val oldValue = hc4.c(context, countOrElement)
            // Only when the swap returned something other than hc4.a can k80.g give a completion,
            // whose a1() later decides whether to restore the context.
            val undispatchedCompletion = if (oldValue !== hc4.a) k80.g(continuation, context, oldValue) else null
            try {
                val currentContext = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                // Cancellation is checked only for a non-exceptional state in a mode where rh0.b
                // is true. An exceptional state skips the job lookup and resumes with that
                // exception.
                val job = if (exception == null && rh0.b(resumeMode)) currentContext[yn1.i0] else null
                if (job != null && !job.isActive) {
                    val cause = job.A()
                    onCancellation(state, cause)
                    continuation.resumeWith(Result.failure(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(Result.failure(exception))
                    } else {
                        continuation.resumeWith(Result.success(unboxState<T>(state)))
                    }
                }
            } finally {
                // The previous thread context is restored unless an undispatched completion exists
                // and its a1() returns false.
                if (undispatchedCompletion == null || undispatchedCompletion.a1()) {
                    hc4.a(context, oldValue)
                }
            }
        } catch (e: Throwable) {
            fatalException = e
        } finally {
            // runCatching keeps a failure here from replacing the resume's own exception; both
            // reach handleFatalException.
            val result = runCatching { taskContext.a() }
            handleFatalException(fatalException, result.exceptionOrNull())
        }
    }
}
