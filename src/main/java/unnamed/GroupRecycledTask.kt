/*
 * Sends command 501 with an empty payload for this room through the dispatcher.
 */
package unnamed

class GroupRecycledTask(private val room: ChatRoomManager) {
    fun run() {
        EventDispatcher2.getInstance().notifyDoCommand(room.getRoomId(), 501, "")
    }
}
