package unnamed

import kotlinx.coroutines.CompletableDeferred as Channel2
import kotlinx.coroutines.Job as ParentJob

fun <T> createChannel(parent: ParentJob? = null): Channel2<T> {
    return Channel2(parent)
}

/**
 * Completes with the value on success, or else with the exception, and returns that call's result.
 */
fun <T> offerResult(channel: Channel2<T>, result: Result<T>): Boolean {
    val e = result.exceptionOrNull()
    return if (e == null) {
        val value = result.getOrThrow()
        channel.complete(value)
    } else {
        val throwable = e
        channel.completeExceptionally(throwable)
    }
}
