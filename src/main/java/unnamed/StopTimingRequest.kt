/*
 * Sends a close request for the manager's room through RoomPostJob and ignores the result.
 */
package unnamed

suspend fun stopTimingRequest(chatRoomManager: ChatRoomManager) {
    val map = RequestParams2.buildRidCloseParams(chatRoomManager.roomId())
    RoomPostJob(true, map).invoke()
}
