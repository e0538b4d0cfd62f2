// ProducerCoroutine is internal to kotlinx.coroutines
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.newCoroutineContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

// Suspends until this producer's channel is closed, then always runs block
suspend fun ProducerScope<*>.awaitClose(
    block: () -> Unit
) {
    // The current coroutine's Job must be this exact producer scope, compared by identity, so a
    // call from any other coroutine fails with IllegalStateException before suspending.
    if (coroutineContext[Job] !== this) {
        throw IllegalStateException("awaitClose() can only be invoked from the producer context".toString())
    }
    try {
        // The close handler resumes this suspension when the channel closes; cancellation while
        // waiting ends it with an exception instead.
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // Being in finally, block runs after a normal close and after cancellation alike.
        block()
    }
}

// Starts a producer coroutine that sends into a new channel and returns that channel
fun <E> CoroutineScope.produceChannel(
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = 0,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
    start: CoroutineStart = CoroutineStart.DEFAULT,
    onCompletion: ((Throwable?) -> Unit)? = null,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> {
    // Capacity 0 gives a rendezvous channel, so with SUSPEND each send waits until a receiver
    // takes the element.
    val channel = Channel<E>(capacity, onBufferOverflow)
    // Combines the scope's context with the given context for the new coroutine.
    val newContext = newCoroutineContext(context)
    // The ProducerCoroutine is the Job, the ProducerScope for block and the ReceiveChannel
    // returned to callers.
    val coroutine = ProducerCoroutine<E>(newContext, channel)
    // onCompletion gets null on normal completion, otherwise the cause.
    if (onCompletion != null) coroutine.invokeOnCompletion(onCompletion)
    coroutine.start(start, coroutine, block)
    return coroutine
}

/**
 * Both context and capacity are required here; the remaining options are fixed to their defaults.
 */
fun <E> CoroutineScope.produce(
    context: CoroutineContext,
    capacity: Int,
    block: suspend ProducerScope<E>.() -> Unit
): ReceiveChannel<E> =
    produceChannel(context, capacity, BufferOverflow.SUSPEND, CoroutineStart.DEFAULT, null, block)
