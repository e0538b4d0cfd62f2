/*
 * Waits one second, then resumes the continuation with true, unless the scope or the continuation
 * was cancelled in the meantime.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import selsavex.SelsaVex

suspend fun CoroutineScope.delayedResume(continuation: CancellableContinuation<Boolean>) {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    delay(1000)
    if (isActive && continuation.isActive) {
        resumeIfActive(continuation, true)
    }
}
