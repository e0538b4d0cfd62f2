package unnamed

suspend fun stopTimingRequest(chatRoomManager: ChatRoomManager) {
    val map = RoomParams.buildRidCloseParams(chatRoomManager.roomId())
    // The result is discarded, so a failed close is never reported to the caller.
    runInScope(RoomPostCoroutine2(true, null, map))
}
