/*
 * Suspends until room.leaveGroup reports back through HeartbeatResumeCallback. It can be passed
 * wherever a suspend block taking a CoroutineScope is expected. The Boolean it is resumed with is
 * discarded.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.Continuation

internal class HeartbeatCoroutine(private val room: ChatRoomManager) : suspend (CoroutineScope) -> Unit {
    constructor(room: ChatRoomManager, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : this(room)

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        suspendCancellableCoroutine<Boolean> { resumeCallback ->
            room.leaveGroup(HeartbeatResumeCallback(resumeCallback))
        }
    }
}
