/*
 * Sends a mute request for touid with count in the current room, inside a supervisorScope.
 */
package unnamed

import kotlinx.coroutines.supervisorScope
import selsavex.SelsaVex

/**
 * 禁言
 */
suspend fun ChatRoomManager.muteRequest(touid: Int, count: Int) {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    supervisorScope { MuteCoroutine(true, RequestParams.buildTouidCountParams(roomId, touid, count))() }
}
