package unnamed

/**
 * One page of the friend list: the page index it was asked for and the friends it holds.
 */
data class FriendPage(val page: Int, val items: List<LyricLine>?)
