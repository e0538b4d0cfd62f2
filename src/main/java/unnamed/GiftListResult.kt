package unnamed

/** One page of the gifts a user has received, and how many there are in all. */
class GiftListResult {
    var list: MutableList<GiftData.Author> = mutableListOf()
    var total: Int = 0
}
