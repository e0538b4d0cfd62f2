package unnamed

/** The unread messages kept for a system conversation: how many, and the latest one's text and time. */
class PersistentQueue(
    var count: Int = 0,
    var info: Info? = null
) {
    class Info(
        var text: String? = null,
        var time: Long = 0L
    )
}
