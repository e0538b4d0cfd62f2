/*
 * Tests whether a member's rank equals id.value, so a null user matches only a null value; invoke
 * delegates to matches for use with removeAll.
 */
package unnamed

import selsavex.SelsaVex

class IdMatchPredicate(
    private val id: ValueHolder<Int?>
) :
 Function1<RoomUserInfo?, Boolean> {
    fun matches(user: RoomUserInfo?): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return user?.rank == id.value
    }

    override fun invoke(p1: RoomUserInfo?): Boolean {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        return matches(p1)
    }
}
