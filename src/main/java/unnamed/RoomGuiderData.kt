package unnamed

/** The room guide's answer: its entries, of which the first is handed to the waiting callback. */
class RoomGuiderData(
    var list: MutableList<Item>? = null
) {
    /** One room-guide entry. */
    class Item
}
