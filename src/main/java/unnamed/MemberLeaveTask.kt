/*
 * Removes the leaving member from the room's action queue; a null ID becomes 0 and exceptions are
 * ignored.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo

class MemberLeaveTask(private val room: ChatRoomManager, private val info: V2TIMGroupMemberInfo?) {
    fun run() {
        try {
            room.actionQueue().removeUser(info?.userID?.toInt() ?: 0)
        } catch (ec: Exception) {
        }
    }
}
