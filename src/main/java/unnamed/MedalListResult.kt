package unnamed

/** A user's medals, and how many the user has. */
class MedalListResult {
    var list: MutableList<UpdateInfo> = mutableListOf()
    var total: Int = 0
}
