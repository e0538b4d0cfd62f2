package unnamed

/** The gift calls' parameter maps, built as RoomApi builds the room's. */
object GiftApi {

    /** The counts of the gifts a user has received (the gift row of the user card). */
    @JvmStatic
    fun giftStatsUrl(uid: Int): HashMap<String, Any> {
        val map = ApiParams.buildParams("getGiftWallStats")
        map["uid"] = uid
        @Suppress("UNCHECKED_CAST")
        return map as HashMap<String, Any>
    }
}
