package unnamed

import kotlinx.coroutines.CoroutineScope

import selsavex.SelsaVex

/**
 * Notifies the room of a lucky number for the current room user, falling back to an empty
 * [GiftUser] when there is none.
 */
internal fun LuckyNumberCoroutine(chatRoomManager: ChatRoomManager, luckyNumber: Int): suspend CoroutineScope.() -> Unit = {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    EventDispatcher2.getInstance().notifyRoomMember(200, chatRoomManager.roomUser() ?: GiftUser(), luckyNumber)
}
