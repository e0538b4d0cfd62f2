/*
 * Sends a mic-type request for the current room and three integers inside a supervisorScope.
 */
package unnamed

import kotlinx.coroutines.supervisorScope
import selsavex.SelsaVex

suspend fun ChatRoomManager.disableMicRequest(v1: Int, v2: Int, v3: Int) {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    supervisorScope { DisableMicCoroutine(true, RequestParams2.buildMicTypeParams(getRoomId(), v1, v2, v3))() }
}
