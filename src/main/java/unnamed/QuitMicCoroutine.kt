/*
 * Builds params from the current room id plus the seat and user ids, and passes them to
 * quitMicRoomPost with its first flag set to true.
 */
package unnamed

import selsavex.SelsaVex

// 下麦
internal suspend fun ChatRoomManager.quitMic(seatId: Int, uid: Int, calledUid: Int) {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    val params = RequestParams2.buildTouidListParams(getRoomId(), seatId, uid, calledUid)
    quitMicRoomPost(true, params)
}
