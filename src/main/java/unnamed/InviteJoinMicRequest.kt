/*
 * Builds request parameters from the manager's room id plus the target user, action and extra
 * values, then runs a JoinMicTask with flag true and waits for it inside a coroutine scope.
 */
package unnamed

import kotlinx.coroutines.coroutineScope
import selsavex.SelsaVex

class InviteJoinMicRequest(
    chatRoomManager: ChatRoomManager,
    val touid: Int,
    val action: Int,
    val extra: Int
) {
    private val chatRoomManager = chatRoomManager
    suspend fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        val params = RequestParams2.buildTouidActionParams(
            chatRoomManager.getRoomId(), touid, action, extra
        )
        coroutineScope {
            JoinMicTask(true, params).run()
        }
    }
}
