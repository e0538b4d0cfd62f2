package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

/**
 * Runs a request's work in a child scope of the caller's coroutine, so a failure or cancel of the
 * caller reaches it; the result is handed back.
 */
object CoroutineScopes {

    /** A piece of work run by runScoped. */
    interface ScopedTask<T> {
        suspend fun run(): T
    }

    suspend fun <T> scoped(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)

    suspend fun <T> runScoped(block: suspend CoroutineScope.() -> T): T = coroutineScope(block)

    suspend fun <T> runScoped(task: ScopedTask<T>): T = coroutineScope { task.run() }
}
