/*
 * Suspends the caller until leaveGroup calls back, then reports a connect failure through
 * EventDispatcher2, resumes, and clears the exit job with setExitJob(null). The callback's
 * argument is ignored, so the result of leaving does not change the flow.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import selsavex.SelsaVex

/**
 * 超时退出房间
 */
internal suspend fun ChatRoomManager.exitByTimeout() {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    suspendCancellableCoroutine<Unit> { cont ->
        this@exitByTimeout.leaveGroup { callBackFaultTolerantIgnore ->
            SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
            // Resuming a continuation twice throws, so the notify and the resume happen only while
            // it is still active.
            if (cont.isActive) {
                EventDispatcher2.getInstance().notifyConnectFailed()
                if (cont !is CancellableContinuation<*>) {
                    throw Exception(StringDecoder.decode("PhQYWkkFEktSBwwAEQ5ADTMAQBERFR8ACUIMMw5cHQENGg8ODgAeEloXFR1TDg0OGgUSXhcaHTAOGUEcBAhAFw==="))
                }
                try {
                    if (cont.isActive) {
                        cont.resumeWith(Result.success(Unit))
                    }
                } catch (e: Throwable) {
                    Logger2.logError(StringDecoder.decode("AAANSzsVElsfEQ==="), StringDecoder.decode("AAANSzsVElsfEQ==="), e)
                }
            }
        }
    }
    setExitJob(null)
}
