package unnamed

/** The family calls' parameter maps, built as RoomApi builds the room's. */
object FamilyApi {

    /** The family the user belongs to, as a page of the user's family info. */
    @JvmStatic
    fun createPagedParams(uid: Int): HashMap<String, Any> {
        val map = ApiParams.buildParams("getUserFamily")
        map["uid"] = uid
        @Suppress("UNCHECKED_CAST")
        return map as HashMap<String, Any>
    }
}
