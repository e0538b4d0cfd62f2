/*
 * Converts between Kotlin Result and an untyped state, in which a failure is wrapped in Failure
 * and a success is held as the raw value.
 */
package unnamed

import kotlin.coroutines.Continuation

/**
 * The cast is unchecked, so a state of the wrong type fails only where the value is later used.
 */
@Suppress("UNCHECKED_CAST")
fun <T> recoverResult(state: Any?, continuation: Continuation<in T>): Result<T> =
    if (state is Failure) {
        Result.failure(state.cause)
    } else {
        Result.success(state as T)
    }

fun <T> toResult(result: Result<T>, caller: Caller<*>): Any? {
    val exception = result.exceptionOrNull()
    return if (exception != null) Failure(exception) else result.getOrNull()
}

fun <T> wrapWithHandler(
    result: Result<T>, onCancellation: ((Throwable) -> Unit)? = null
): Any? {
    val exception = result.exceptionOrNull()
    return if (exception == null) {
        val value = result.getOrNull()
        // When a callback is given, the success value is paired with it in Mapped. Otherwise the
        // bare value is returned, and it may be null.
        if (onCancellation != null) Mapped(value, onCancellation) else value
    } else {
        Failure(exception)
    }
}
