/*
 * Bridges the leaveGroup callback to a waiting coroutine. While the continuation is active, it
 * tells EventDispatcher2 that the connect failed and resumes with true, whatever Boolean arrived.
 */
package unnamed

import kotlinx.coroutines.CancellableContinuation

internal class HeartbeatResumeCallback(private val cont: CancellableContinuation<Boolean>) : Function1<Boolean, Unit> {
    override fun invoke(obj: Boolean) {
        if (cont.isActive) {
            EventDispatcher2.getInstance().notifyConnectFailed();
            val result = true;
            if (cont !is CancellableContinuation<*>) {
                throw Exception(StringResolver.decode("PhQYWkkFEktSBwwAEQ5ADTMAQBERFR8ACUIMMw5cHQENGg8ODgAeEloXFR1TDg0OGgUSXhcaHTAOGUEcBAhAFw==="));
            }
            try {
                if (cont.isActive) {
                    cont.resumeWith(Result.success(result));
                }
            } catch (e: Throwable) {
                Logger2.logError(StringResolver.decode("AAANSzsVElsfEQ==="), StringResolver.decode("AAANSzsVElsfEQ==="), e);
            }
        }
    }
}
