/*
 * Passes the message string to the chat room manager's message listener through handleTimedGift.
 */
package unnamed

import selsavex.SelsaVex

class SendGiftMessageTask(chatRoomManager: ChatRoomManager, val message: String) {
    private val chatRoomManager = chatRoomManager

    fun run() {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 14
        chatRoomManager.getMessageListener().handleTimedGift(message)
    }

}
