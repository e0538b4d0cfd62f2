package unnamed

import kotlinx.coroutines.CoroutineScope

import selsavex.SelsaVex

/**
 * Request body used when joining a room: sends the room id (empty when absent) together with
 * the manager's join parameter.
 */
internal fun JoinRoomCoroutine(roomId: String?, chatRoomManager: ChatRoomManager): suspend CoroutineScope.() -> Unit = {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    RoomRequests.joinRoom(roomId ?: "", chatRoomManager.joinParameter().toString())
}
