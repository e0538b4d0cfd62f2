package unnamed

/**
 * The room calls' parameter maps. Each starts from ApiParams.buildParams with the call's path (the
 * server path is the call's name), so the shared entries are always present; the callers send the
 * map through HttpClient2 or SignedApiClient themselves.
 */
object RoomApi {
    private val roomIdKey: String get() = StringResolver.decode("AQgP=")

    private fun params(path: String, vararg entries: Pair<String, Any?>): HashMap<String, Any> {
        val map = ApiParams.buildParams(path)
        for ((key, value) in entries) {
            if (value != null) map[key] = value
        }
        @Suppress("UNCHECKED_CAST")
        return map as HashMap<String, Any>
    }

    @JvmStatic
    fun updateRoomInfo(roomId: Int, values: Map<String, Any>): HashMap<String, Any> =
        params("updateRoomInfo", roomIdKey to roomId).apply { putAll(values) }

    @JvmStatic
    fun getTabConfigV1(): HashMap<String, Any> = params("getTabConfigV1")

    @JvmStatic
    fun getTop3RankData(): HashMap<String, Any> = params("getTop3RankData")

    @JvmStatic
    fun getUserOnlineListV2(roomId: Long, start: Int): HashMap<String, Any> =
        params("getUserOnlineListV2", roomIdKey to roomId, "start" to start)

    @JvmStatic
    fun buildApiParams(state: Int): HashMap<String, Any> = params("syncRoomGuiderState", "state" to state)

    @JvmStatic
    fun buildRequest(start: Int, roomId: Int, page: Int): HashMap<String, Any> =
        params("getCharmRank", roomIdKey to roomId, "start" to start, "page" to page)

    @JvmStatic
    fun editVipName(roomId: Int, name: String): HashMap<String, Any> =
        params("editVipName", roomIdKey to roomId, "name" to name)

    @JvmStatic
    fun getVipNameInfo(roomId: Int): HashMap<String, Any> = params("getVipNameInfo", roomIdKey to roomId)

    @JvmStatic
    fun getMyCollectRoomList(): HashMap<String, Any> = params("getMyCollectRoomList")

    @JvmStatic
    fun getMyRoom(): HashMap<String, Any> = params("getMyRoom")

    @JvmStatic
    fun getMyVipRoomList(): HashMap<String, Any> = params("getMyVipRoomList")

    @JvmStatic
    fun getRecommendRoomV2(type: Int, start: Int): HashMap<String, Any> =
        params("getRecommendRoomV2", "type" to type, "start" to start)

    @JvmStatic
    fun getCountryList(): HashMap<String, Any> = params("getCountryList")

    @JvmStatic
    fun buildParams(countryCode: String, page: Int): HashMap<String, Any> =
        params("getCountryRoomList", "countryCode" to countryCode, "page" to page)

    @JvmStatic
    fun createRequest(roomId: Int, page: String): HashMap<String, Any> =
        params("getMusicList", roomIdKey to roomId, "page" to page)

    @JvmStatic
    fun modeConfigRequest(roomId: Int): HashMap<String, Any> = params("getModeConfig", roomIdKey to roomId)

    @JvmStatic
    fun getUserContributeRank(type: Int, start: Int): HashMap<String, Any> =
        params("getUserContributeRank", "type" to type, "start" to start)

    @JvmStatic
    fun delRole(roomId: Int, uid: Int, role: String): HashMap<String, Any> =
        params("delRole", roomIdKey to roomId, "uid" to uid, "role" to role)

    @JvmStatic
    fun getUserVipMedals(toUid: Int, index: Int): HashMap<String, Any> =
        params("getUserVipMedals", "toUid" to toUid, "index" to index)

    @JvmStatic
    fun joinRoomVip(roomId: Int): HashMap<String, Any> = params("joinRoomVip", roomIdKey to roomId)

    @JvmStatic
    fun quitApplyRoomVip(roomId: Int): HashMap<String, Any> = params("quitApplyRoomVip", roomIdKey to roomId)

    @JvmStatic
    fun getRoomVipInfo(roomId: Int): HashMap<String, Any> = params("getRoomVipInfo", roomIdKey to roomId)

    @JvmStatic
    fun quitRoomVip(roomId: Int): HashMap<String, Any> = params("quitRoomVip", roomIdKey to roomId)

    @JvmStatic
    fun getVipTaskInfo(roomId: Int): HashMap<String, Any> = params("getVipTaskInfo", roomIdKey to roomId)

    @JvmStatic
    fun userCardUrl(uid: Int, roomId: Int): HashMap<String, Any> =
        params("getUserCard", "uid" to uid, roomIdKey to roomId)

    @JvmStatic
    fun create(type: Int, start: Int): HashMap<String, Any> = params("createRoom", "type" to type, "start" to start)

    @JvmStatic
    fun enterRoom(inviteId: Int): HashMap<String, Any> = params("enterRoom", "inviteId" to inviteId)

    @JvmStatic
    fun getPageDataCall(): HashMap<String, Any> = params("getPageData")

    @JvmStatic
    fun inviteUsersParams(roomId: Int, start: Int): HashMap<String, Any> =
        params("getInviteUsers", roomIdKey to roomId, "start" to start)

    @JvmStatic
    fun buildRankListParams(roomType: Int, offset: Int): HashMap<String, Any> =
        params("getRankList", "type" to roomType, "start" to offset)

    @JvmStatic
    fun friendsPage(offset: Int): HashMap<String, Any> = params("getFriendsInRoom", "start" to offset)

    @JvmStatic
    fun primaryRankParams(rankType: Int, offset: Int): HashMap<String, Any> =
        params("getRankList", "type" to rankType, "start" to offset)

    @JvmStatic
    fun secondaryRankParams(rankType: Int, offset: Int): HashMap<String, Any> =
        params("getSubRankList", "type" to rankType, "start" to offset)

    /** The rooms recommended for one game type (the game room list's detail page). */
    @JvmStatic
    fun buildGameRecommendRoom(gameType: Int): HashMap<String, Any> =
        params("getGameRecommendRoom", "type" to gameType)

    /** A room's members page by page, those whose nick or id hold the key when it is not empty (plain path and keys of our own, answered by the server stand-in). */
    @JvmStatic
    fun getRoomMemberList(roomId: Int, start: Int, key: String): HashMap<String, Any> =
        params("getRoomMemberList", roomIdKey to roomId, "start" to start, "key" to key)

    /** Gives the user a role in the room (the counterpart of delRole; plain path of our own). */
    @JvmStatic
    fun addRole(roomId: Int, uid: Int, role: String): HashMap<String, Any> =
        params("addRole", roomIdKey to roomId, "uid" to uid, "role" to role)

    /** The users asking to join the room's members, page by page (plain path of our own). */
    @JvmStatic
    fun getRoomMemberApplyList(roomId: Int, start: Int): HashMap<String, Any> =
        params("getRoomMemberApplyList", roomIdKey to roomId, "start" to start)

    /** Answers a user's request to join the room's members with the decision (plain path and key of our own). */
    @JvmStatic
    fun auditRoomMember(roomId: Int, uid: Int, decision: String): HashMap<String, Any> =
        params("auditRoomMember", roomIdKey to roomId, "uid" to uid, "decision" to decision)

    /** Calls the user's friends into his room, those of the given kind (plain path and key of our own). */
    @JvmStatic
    fun callInRoomFriends(type: Int): HashMap<String, Any> = params("callInRoomFriends", "type" to type)
}
