package unnamed

/** The request that saves a room's rules (announcement) text. */
object RoomRuleParams {
    @JvmStatic
    fun build(roomId: Int, roomInfoId: Int, text: String): HashMap<String, Any> {
        val params = ApiParams.buildParams("saveRoomRule")
        params["roomId"] = roomId
        params["id"] = roomInfoId
        params["content"] = text
        return params
    }
}
