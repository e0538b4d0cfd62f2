package unnamed

/**
 * A game in the footer row of the room's game dialog: a game with a positive gameId opens that
 * game, else its url opens, in a popup with that ratio (quota) when quota is positive. The icon
 * is a drawable (the built-in magic chest) or the server's iconUrl; sortIndex orders the row.
 * Plain field names, read by Gson from the game list the server stand-in serves.
 */
class GameItem(
    val quota: Float = 0f,
    val title: String? = null,
    val url: String? = null,
    val icon: Int = 0,
    val sortIndex: Int = 0,
    val gameId: Int = 0,
    val mode: Int = 0,
    val titleArg: String? = null,
    val iconUrl: String? = null
)
