package unnamed

/** The list answer of fetchData and of the room-state sync: the entries, first one first. */
class ResponseData(
    var list: MutableList<RoomInfoState> = mutableListOf()
) {
    /** One room-state entry of the sync; the sync hands the first one on. */
    class RoomInfoState
}
