package unnamed

import kotlinx.coroutines.suspendCancellableCoroutine

internal class HeartbeatCoroutine(private val room: ChatRoomManager) {
    suspend operator fun invoke() {
        // Suspends until the heartbeat callback resumes it; cancellation ends the wait.
        suspendCancellableCoroutine<Boolean> { resumeCallback ->
            ChatRoomManager.sendHeartbeat(room, HeartbeatResumeCallback(resumeCallback))
        }
    }
}
