package unnamed

/** The answer to a CP check-in: how many days in a row, and the reward it brought. */
class CheckInResult(
    var days: Int = 0,
    var reward: String? = null,
    var rewardIcon: String? = null,
)
