/*
 * Declares a store that fetches results by request, runs suspending blocks with a timeout or a
 * delay, and exposes its state and timing values.
 */
package unnamed

interface SuspendingStore : StateSource {
    suspend fun <T> runWithTimeout(timeout: Long, block: suspend (SuspendingStore) -> T): T
    suspend fun <T> runWithDelay(delay: Long, block: suspend (SuspendingStore) -> T): T
    suspend fun fetch(request: FetchRequest): FetchResult

    val state: FetchResult
    val timestamp: Long
    val dispatcher: TimingSource
    val duration: Long
}
