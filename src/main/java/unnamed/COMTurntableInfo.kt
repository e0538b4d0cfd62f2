package unnamed

/** The room's turntable activity as RoomController holds it: status 1 or 2 while it runs. */
class COMTurntableInfo(val status: Int = 0)
