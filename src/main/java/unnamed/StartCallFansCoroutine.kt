/*
 * Calls roomReqPost with true and parameters built from rid by RequestParams2.
 */
package unnamed

suspend fun ChatRoomManager.startCallFansCoroutine() {
    roomReqPost(true, RequestParams2.buildRidLeaveParams(rid))
}
