package unnamed

/** A page of rooms (the collected rooms, the caller's member rooms) as the room-list requests answer it. */
class RoomListModel(
    var list: MutableList<RoomInfo>? = null
)
