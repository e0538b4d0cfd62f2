/*
 * Builds group-battle params from the current room id, seat, user, command and group name, then
 * sends them through timingRoomPost with its first flag set to true.
 */
package unnamed

import selsavex.SelsaVex

/**
 * 异步开始计时
 */
internal suspend fun ChatRoomManager.sendStartTiming(seatId: Int, uid: String, cmd: String, gName: String) {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    val params = RequestParams2.buildGroupBattleParams(getRoomId(), seatId, uid, cmd, gName)
    timingRoomPost(true, params)
}
