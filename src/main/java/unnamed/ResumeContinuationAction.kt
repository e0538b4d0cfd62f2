/*
 * Callback that hands a Boolean result to a suspended caller. invoke forwards to resumeWithResult,
 * which resumes the continuation with that value while it is still active and logs any exception
 * thrown by the resume. If the continuation is no longer active, it instead passes the chat room
 * manager's user info to EventDispatcher2.
 */
package unnamed

import selraren.greater.safely.Strategycentertadvappinfo.Companion.decodeString
import kotlinx.coroutines.CancellableContinuation
import selsavex.SelsaVex

class ResumeContinuationAction(
    private val continuation: CancellableContinuation<Boolean>,
    private val chatRoomManager: ChatRoomManager,
) : Function1<Boolean, Unit> {
    override fun invoke(result: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        resumeWithResult(result)
    }

    fun resumeWithResult(result: Boolean) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (continuation.isActive) {
            if (continuation !is CancellableContinuation<*>) {
                throw Exception(decodeString("PhQYWkkFEktSBwwAEQ5ADTMAQBERFR8ACUIMMw5cHQENGg8ODgAeEloXFR1TDg0OGgUSXhcaHTAOGUEcBAhAFw==="))
            }
            try {
                if (continuation.isActive) {
                    continuation.resumeWith(Result.success(result))
                }
            } catch (e: Throwable) {
                LogUtil.logError(decodeString("AAANSzsVElsfEQ==="), decodeString("AAANSzsVElsfEQ==="), e)
            }
        } else {
            EventDispatcher2.getInstance().notifyUserAction(chatRoomManager.getUserInfo())
        }
    }
}
