package unnamed

import java.io.Serializable

/**
 * One game of the room's game list: the id GameLauncher opens, its name and pictures, the label
 * type that marks it hot ("1"), and where it sorts (1 first).
 */
class RetryDetail(
    val gameId: Int = 0,
    val name: String? = null,
    val iconUrl: String? = null,
    val imageUrl: String? = null,
    val labelType: String? = null,
    val sortIndex: Int = 0
) : Serializable
