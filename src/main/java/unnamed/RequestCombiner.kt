package unnamed

/** The parameter map of a room's activity-rule request: the room and the activity queue it asks about. */
object RequestCombiner {

    @JvmStatic
    fun combine(roomId: Int, queue: Any?): HashMap<String, Any> {
        val map = ApiParams.buildParams("getActivityRule")
        map["roomId"] = roomId
        if (queue != null) {
            map["queue"] = queue
        }
        @Suppress("UNCHECKED_CAST")
        return map as HashMap<String, Any>
    }
}
