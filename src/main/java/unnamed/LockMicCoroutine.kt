/*
 * Builds mic action parameters from rid, user, mic index and state, then awaits
 * LockMicRoomPostJob.
 */
package unnamed

suspend fun ChatRoomManager.lockMicCoroutine(lockUserId: Int, micIndex: Int, micState: Int) {
    val params = RequestParams2.buildMicTypeActionParams(rid, lockUserId, micIndex, micState)
    LockMicRoomPostJob(true, params).invoke()
}
