package unnamed

/** The official notice row's state: the latest notice's title, the unread count and its time. */
class NoticeInfo(
    var title: String? = null,
    var count: Int = 0,
    var time: Long = 0L
)
