package unnamed

/** A page of a user's member-room medals, as getUserVipMedals answers it. */
class UserVipResponse(
    var medals: List<UserVipMedal>? = null
)

/** One member-room medal of a user; the medal pages read no field of it. */
class UserVipMedal
