package unnamed

/**
 * Sends only the room's rid, and nothing is returned.
 */
suspend fun ChatRoomManager.startCallFansCoroutine() {
    SignedApiClient.execute(RoomReqPostWrapper(true, RequestParams2.buildRidLeaveParams(rid)))
}
