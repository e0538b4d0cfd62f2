package unnamed

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Combines the latest values of two inputs and hands every combination to [send],
 * together with the input that caused it.
 */
internal class UnbatchedFlowCombiner<in T1, in T2>(
    private val send: suspend (T1, T2, CombineSource) -> Unit,
) {
    // completed once the first combined value has been sent
    private val signal = CompletableDeferred<Unit>()
    /**
     * The lock keeps the read, write and send of the shared slots from interleaving between the
     * two inputs.
     */
    private val mutex = Mutex()
    // one per input, completed when that input delivers its first value
    private val sends = Array(2) { CompletableDeferred<Unit>() }

    /**
     * Slots start as the NULL marker rather than null, so a real null value still counts as
     * delivered.
     */
    private val values: Array<Any?> = Array(2) { NULL }

    suspend fun onNext(index: Int, value: Any?) {
        // A repeat value from the same input waits for the first combined send, so its first value
        // is never overwritten unsent.
        if (sends[index].isCompleted) {
            // this input already delivered a value, wait until the first combined value is sent
            signal.await()
        } else {
            sends[index].complete(Unit)
        }
        mutex.withLock {
            val currentValue = values
            // isInitial is true when some slot was still empty before this write, so the first
            // full combination is reported as INITIAL.
            var isInitial = false
            currentValue.forEach {
                if (it === NULL) {
                    isInitial = true
                    return@forEach
                }
            }
            currentValue[index] = value
            if (currentValue.any { it === NULL }) return // not every input has a value yet, bail out
            val source = if (isInitial) CombineSource.INITIAL else {
                if (index == 0) CombineSource.RECEIVER else CombineSource.OTHER
            }
            send(currentValue[0] as T1, currentValue[1] as T2, source)
            // Allow producer to proceed after emitter has actually sent an element
            signal.complete(Unit)
        }
    }
}
