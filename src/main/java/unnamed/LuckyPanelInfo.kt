package unnamed

/** The room's lucky 777 activity as RoomController holds it: status 1 while it runs. */
class LuckyPanelInfo(val status: Int = 0)
