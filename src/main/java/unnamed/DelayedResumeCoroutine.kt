/*
 * Waits one second and then resumes the given continuation with Unit, but only if both the
 * caller's scope and the continuation are still active. If either one was cancelled during the
 * wait, nothing is resumed.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo.Companion.decodeString
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import selsavex.SelsaVex

suspend fun delayedResume(
    scope: CoroutineScope,
    continuation: CancellableContinuation<Unit>,
) {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    // One second becomes 1000 ms here, and delay throws if the calling coroutine is cancelled
    // while it waits.
    delay(java.util.concurrent.TimeUnit.SECONDS.toMillis(1))
    if (scope.isActive) {
        if (continuation.isActive) {
            if (continuation !is CancellableContinuation<*>) {
                throw Exception(decodeString("PhQYWkkFEktSBwwAEQ5ADTMAQBERFR8ACUIMMw5cHQENGg8ODgAeEloXFR1TDg0OGgUSXhcaHTAOGUEcBAhAFw==="))
            }
            try {
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(Unit))
                }
            } catch (e: Throwable) {
                // Any exception from resuming is logged and swallowed, so it never reaches the
                // caller of delayedResume.
                LogUtil.logError(decodeString("AAANSzsVElsfEQ==="), decodeString("AAANSzsVElsfEQ==="), e)
            }
        }
    }
}
