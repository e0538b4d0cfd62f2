package unnamed

/**
 * A rank summary: as a row of the rotating rank banner, the rank's name (primaryText) and its
 * top three avatars (secondaryText, tertiaryText, footerText); as a gift rank, how many gave
 * (count) of how many (total) and the owner's own place.
 */
class RankInfo(
    var primaryText: String? = null,
    var secondaryText: String? = null,
    var tertiaryText: String? = null,
    var footerText: String? = null,
    var count: Int = 0,
    var total: Int = 0,
    var ownerRank: OwnerRankInfo? = null
)

/** The owner's own place on a gift rank: place (0 or below: none yet), name, avatar and charm. */
class OwnerRankInfo(
    var rank: Int = 0,
    var nickname: String? = null,
    var avatarUrl: String? = null,
    var charmValue: Long = 0
)
