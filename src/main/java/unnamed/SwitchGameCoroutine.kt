/*
 * Sends a room info update with a fixed first value of 2 and the three constructor values. The
 * keys match those GroupAttributesCoroutine reads for the game attribute.
 */
package unnamed

/*
 * Coroutine that sends the game switch settings of a room
 */
class SwitchGameCoroutine(
    private val room: ChatRoomManager,
    private val value1: Int,
    private val value2: Int,
    private val value3: Int,
) {

    suspend fun run() {
        val roomId = room.roomId()

        // A linked map keeps the insertion order of the four entries.
        val params = linkedMapOf<String, Any>().apply {
            put(iguanaStr("FAAGSzYEGF4X="), 2)
            put(iguanaStr("HwgfWgUVPkkTGRwsFRJeDA==="), value1)
            put(iguanaStr("HQ4ZQwgcPkMbFyYdFAY=="), value2)
            put(iguanaStr("Gw4YWjYdCE0tGgwe="), value3)
        }

        val requestParams = RoomApi.updateRoomInfo(roomId, params)

        val service = SignedApiClient.instance

        SwitchGameRequest(true, requestParams).run()
    }
}
