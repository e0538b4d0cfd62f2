package unnamed

/**
 * One user of a contribution ranking: who (uid, avatar, nickname, country), the place and what
 * was given (rank, contribution), the titles shown beside the name (pretty id and its level, vip
 * and user level, medals) and the role in the room (500 owner, 200 admin).
 */
class RankUserInfo {
    var uid: Int = 0
    var avatar: String? = null
    var nickname: String? = null
    var country: String? = null
    var rank: Int = 0
    var contribution: Long = 0L
    var prettyUid: String? = null
    var prettyUidLevel: String? = null
    var vipLevel: Int = 0
    var userLevel: Int = 0
    var medal: List<String>? = null
    var roomRole: Int = 0
}
