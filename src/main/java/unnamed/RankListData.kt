package unnamed

/**
 * The top entries of the room, gift, charm and cp ranks (the data of Top3RankRequest's reply); a
 * list the reply leaves out stays null.
 */
class RankListData {
    var roomRanks: List<Entry>? = null
    var giftRanks: List<Entry>? = null
    var charmRanks: List<Entry>? = null
    var cpRanks: List<Entry>? = null

    /** One ranked name. */
    class Entry {
        var name: String? = null
    }
}
