/*
 * Reports a seat change for the member's numeric user ID, or 0 when there is none.
 */
package unnamed

import com.tencent.imsdk.v2.V2TIMGroupMemberInfo

class MemberLeaveSyncTask(private val info: V2TIMGroupMemberInfo?) {
    fun run() {
        EventDispatcher2.getInstance().notifySeatChanged(info?.userID?.toInt() ?: 0)
    }
}
