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

    companion object {
        /** The same counts as the server's SsidInfo answer gives them: num and the latest im. */
        fun of(info: SsidInfo): PersistentQueue =
            PersistentQueue(info.num, info.im?.let { Info(it.content, it.createTime ?: 0L) })
    }
}
