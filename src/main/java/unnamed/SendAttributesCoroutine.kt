/*
 * Builds rid-check parameters from the room id. It then runs a JoinRoomWrapper, built with true,
 * null and those parameters, as the block of a supervisor scope, and suspends until that block
 * finishes.
 */
package unnamed

import kotlinx.coroutines.supervisorScope
import selsavex.SelsaVex

suspend fun sendAttributes(chatRoomManager: ChatRoomManager) {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    val requestParams = RequestParams2.buildRidCheckParams(
        chatRoomManager.roomId(),
    )
    val api = SignedApiClient.instance
    val wrapper = JoinRoomWrapper(true, null, requestParams)
    supervisorScope(wrapper)
}
