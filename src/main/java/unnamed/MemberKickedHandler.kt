/*
 * Removes each listed member from the room's action queue, and if the current user is among them,
 * marks the room as not joined and sends the kicked command.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import kotlin.jvm.internal.Ref
import selraren.greater.safely.Strategycentertadvappinfo

class MemberKickedHandler(private val members: List<V2TIMGroupMemberInfo>?, private val room: ChatRoomManager) {
    fun run() {
        val isKickedMe: Ref.BooleanRef = Ref.BooleanRef()
        try {
            members?.forEach {
                // A null userID maps to 0; a non-numeric ID throws, which ends the loop at that
                // member.
                room.actionQueue().removeUser(it.userID?.toInt() ?: 0)
                if (it.userID?.toInt() == Strategycentertadvappinfo.Companion.getInstance().getUserId()) {
                    isKickedMe.element = true
                }
            }
        } catch (ec: Exception) {
        }
        if (isKickedMe.element) {
            room.setJoined(false)
            room.sendResEvent { MemberKickedTask(room).run() }
        }
    }
}
