/*
 * Builds the JSON for a chat message, adds the manager's common parameters, and passes the string
 * with its type and id to ChatRoomManager.joined.
 */
package unnamed

import org.json.JSONObject
import unnamed.StringDecoder.decode

object SendTextRequest {

    /**
     * 普通消息
     */
    fun sendTextRequest(
        type: String, username: String, manager: ChatRoomManager, msgId: Int, extra: List<Any>?
    ) {
        // For the text type, username is itself parsed as JSON. Otherwise, a new object gets the
        // serialized extra, when it is not null, and the username.
        val json = if (type == MessageTypes.TEXT_TYPE) JSONObject(username)
        else JSONObject()
            .apply {
                extra?.also {
                    put(decode("BhIOXBo=="), GsonUtils.getGson().toJson(it))
                }
            }
            .apply {
                put(decode("BwQTWg==="), username)
            }


        json.apply {
            // Common parameters are added as a nested object for every message type.
            put(decode("FRMEQzwZD0gd="), JSONObject(GsonUtils.getGson().toJson(manager.getCommonParams())))
        }
        ChatRoomManager.joined(manager, json.toString(), type, msgId)
    }


}
