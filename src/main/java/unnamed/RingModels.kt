package unnamed

/** A page of ring-related items, as the server answers a page request. */
class ItemPage {
    var items: List<ParcelableItem2>? = null
}

/** The ring list of a cp pair. */
class RingListData {
    var rings: List<RingInfo>? = null
}

/** What the cp space shows beside its rings: the birthday, by id (0 when there is none). */
class RingsInfo {
    var birthdayId: Int = 0
}

/** A ring's detail, as the detail dialog shows it. */
class RingDetail
