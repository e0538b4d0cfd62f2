/*
 * Routes an actor coroutine's cancellation and failures to its channel and the context's exception
 * handling. The parent job is attached at construction, cancellation closes the channel with a
 * cancellation cause, and failures are always reported as handled.
 */
package unnamed

import java.util.concurrent.CancellationException

open class ActorCoroutine<E>(
        parentContext: ChannelConfig,
        channel: Channel<E>,
        active: Boolean
) : ChannelCoroutine<E>(parentContext, channel, false, active), SharedCollection<E> {
    init {
        initParentJob(parentContext.get(ParentJob.Key))
    }

    override fun onCancellation(cause: Throwable?) {
        // A null cause stays null, and a CancellationException is passed on as is. Any other cause
        // is wrapped in one whose message is the simple class name followed by "was cancelled".
        val exception = if (cause == null) null else cause as? CancellationException ?: CancellationExceptions.create("${DebugStrings.classSimpleName(this)} was cancelled", cause)
        channel.cancel(exception)
    }

    override fun handleException(exception: Throwable): Boolean {
        // Returning true marks the exception as handled after it is passed to the context's
        // handling.
        CoroutineExceptionHandling.handle(context, exception)
        return true
    }
}
