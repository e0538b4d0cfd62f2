/*
 * createChannel makes a CompletableDeferred, optionally under a parent Job. offerResult completes
 * it from a Result, normally or exceptionally, returning false if it was already completed.
 */
package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job

fun <T> createChannel(parent: Job? = null): CompletableDeferred<T> {
    return CompletableDeferred(parent)
}

fun <T> offerResult(channel: CompletableDeferred<T>, result: Result<T>): Boolean {
    val e = result.exceptionOrNull()
    return if (e == null) {
        val value = result.getOrThrow()
        channel.complete(value)
    } else {
        val throwable = e
        channel.completeExceptionally(throwable)
    }
}
