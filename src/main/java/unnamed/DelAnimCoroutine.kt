/*
 * Builds parameters from the room id, uid and an encoded string, then awaits a RoomPostJob created
 * with true.
 */
package unnamed

suspend fun ChatRoomManager.delAnimCoroutine(uid: Int) {
    val params = RoomApi.delRole(getRoomId(), uid, iguanaStr("EgUGRwc=="))
    RoomPostJob(true, params).invoke()
}
