/*
 * Builds operation parameters for the current room and a target, sends them through roomRequest,
 * and only when the result is ApiSuccess posts a cancelable event through EventDispatcher.
 */
package unnamed

import selsavex.SelsaVex

suspend fun blockadeSend(chatRoom: ChatRoomManager, targetId: Int, operation: Int) {
    SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
    val params = RequestParams2.buildOpParams(chatRoom.getRoomId(), targetId, operation)
    val apiClient = SignedApiClient
    // Any ApiError, whether an HTTP failure, a non-zero body code or a thrown exception, ends the
    // function without posting anything.
    if (apiClient.roomRequest(true, params) is ApiResult.ApiSuccess) {
        val event = EventDispatcher.Event(-513).apply {
            this.cancelable = true
        }
        EventDispatcher.getInstance().post2(event)
    }
}
