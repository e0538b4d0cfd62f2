package unnamed

/**
 * The room's game dialog's list: its games (the first with sortIndex 1 when the user has played),
 * the "more" entry's images and the footer games. Plain field names, read by Gson.
 */
class GameAwardData(
    private val games: List<RetryDetail>? = null,
    private val more: List<ConfigItems.Item>? = null,
    private val footer: List<GameItem>? = null
) {
    fun games(): List<RetryDetail> = games ?: emptyList()

    fun moreEntry(): List<ConfigItems.Item>? = more

    fun footerGames(): List<GameItem>? = footer
}
