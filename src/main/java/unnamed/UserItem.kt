package unnamed

/**
 * A user of a room's online list as the subscribe request reads him: his id, whether he is online
 * and whether this account already subscribes to him (the server's number as text).
 */
interface UserItem {
    fun getUserId(): Int

    fun getOnlineStatus(): Int

    val subscribeStatus: String?
}

/** The whole number in this text, or 0 where it holds none. */
fun String?.toIntOrZero(): Int = this?.trim()?.toIntOrNull() ?: 0
