/*
 * Builds mic parameters from the room id and the current and target positions, then runs
 * SwitchPosRoomRequest with flag true. It waits for that request inside a coroutine scope and
 * drops the result.
 */
package unnamed

import kotlinx.coroutines.coroutineScope
import selsavex.SelsaVex

class SwitchPosRequest(chatRoomManager: ChatRoomManager, pos: Int, targetPos: Int) {
    private val chatRoomManager = chatRoomManager
    private val pos = pos
    private val targetPos = targetPos

    suspend fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        val params = RequestParams2.buildMicParams(
            chatRoomManager.getRoomId(), pos, targetPos
        )
        coroutineScope {
            SwitchPosRoomRequest(true, params).run()
        }
    }
}
