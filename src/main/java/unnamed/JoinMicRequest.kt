package unnamed

import kotlinx.coroutines.supervisorScope

/**
 * The four ints go to buildTouidParams in order after the room ID, and the post always runs with
 * enabled set to true.
 */
class JoinMicRequest(private val room: ChatRoomManager, private val first: Int, private val second: Int, private val third: Int, private val fourth: Int) {
    suspend fun run() {
        val params = RequestParams2.buildTouidParams(room.getRoomId(), first, second, third, fourth)
        supervisorScope {
            JoinMicDispatchCoroutine(true, params)
        }
    }
}
