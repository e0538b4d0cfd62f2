package unnamed

/** A user's medals of one kind (adorned or by type), as the medal requests answer them. */
class MedalList(
    var medal: MutableList<ConfigEntry> = mutableListOf()
)

/** MedalList, under the name MedalViewModel keeps its states in. */
typealias MedalWrapper = MedalList

/** MedalList, under the name the by-type medal request uses. */
typealias MedalStatus = MedalList
