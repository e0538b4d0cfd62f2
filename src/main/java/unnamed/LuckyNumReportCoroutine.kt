package unnamed

import kotlinx.coroutines.CoroutineScope

/**
 * A failed lucky number request: its code and message go to the room's listeners as an error.
 */
internal fun LuckyNumReportCoroutine(result: ApiError, room: ChatRoomManager): suspend CoroutineScope.() -> Unit = {
    EventDispatcher2.getInstance().notifyError(result.code, result.message, false)
}
