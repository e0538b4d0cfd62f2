/*
 * Passes a Boolean callback result on, and when the check passed while the room is joined,
 * forwards the room's user info to the dispatcher.
 */
package unnamed

class BooleanCallback(private val room: ChatRoomManager) : Function1<Boolean, Unit> {
    fun onCheckResult(passed: Boolean) {
        if (!passed || !room.isJoined()) return
        EventDispatcher2.getInstance().notifyUserAction(room.getUserInfo())
    }

    override fun invoke(checked: Boolean) {
        onCheckResult(checked)
    }
}
