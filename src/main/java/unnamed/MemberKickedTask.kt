/*
 * Sends command 510 with an empty payload for this room through the dispatcher.
 */
package unnamed

class MemberKickedTask(private val room: ChatRoomManager) {
    fun run() {
        EventDispatcher2.getInstance().notifyDoCommand(room.roomId(), 510, "")
    }
}
