/*
 * An ItemProvider that also reports seat state as ItemSpanInfo and gives the list of seat ids.
 */
package unnamed

interface RoomSeatsProvider : ItemProvider {
    fun getSeatState(): ItemSpanInfo
    fun getSeatIds(): List<Int>
}
