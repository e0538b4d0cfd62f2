package unnamed

/** A page of a contribution ranking: its users in order, and the current user's own row. */
class RankListResponse {
    var list: List<RankUserInfo>? = null
    var myself: RankUserInfo? = null
}
