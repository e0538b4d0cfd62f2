package unnamed

/**
 * A gift order shown on a user's record until it expires: its kind and id as the room message
 * gives them, the elapsed-realtime moment it expires and its display type.
 */
class TimedGiftInfo(val kind: Int, val id: Int) : RecordDetails() {
    var expiresAt: Long = 0L
    var type: Int = 0
}
