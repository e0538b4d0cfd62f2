/*
 * Fetches a value for the manager's room with a GET request and, on success, saves the entry under
 * one key asynchronously in the manager's scope.
 */
package unnamed

import kotlinx.coroutines.launch

suspend fun dynamicKeyRequest(chatRoomManager: ChatRoomManager) {
    val map = RequestParams2.buildRidActionParams(chatRoomManager.getRoomId())
    val result = ChatRoomManager.requestWithGet(true, map)
    if (result is ApiResult.ApiSuccess) {
        (result.value as Map<*, *>).get(StringResolver.decode("EgYEXAg7BFc=="))?.let { dynamicKey ->
            chatRoomManager.getScope().launch { ChatRoomManager.saveDynamicKeyState(dynamicKey) }
        }
    }
}
