package unnamed

import kotlin.math.min

/** A snake found by MyersDiff, held as startX, startY, endX, endY and a reverse flag (1/0). */
object SnakeBuffer {
    fun create(data: IntArray): IntArray = data

    fun startX(data: IntArray): Int = data[0]

    fun startY(data: IntArray): Int = data[1]

    fun endX(data: IntArray): Int = data[2]

    fun endY(data: IntArray): Int = data[3]

    /** The length of the snake's diagonal run. */
    fun size(data: IntArray): Int = min(endX(data) - startX(data), endY(data) - startY(data))

    /**
     * Pushes the snake's diagonal as its end (x, y) and its length, the order in which MyersDiff
     * replays it backwards. A snake that starts with one insertion or removal has its diagonal one
     * step further on that side.
     */
    fun flush(data: IntArray, diagonals: IntQueue) {
        val dx = endX(data) - startX(data)
        val dy = endY(data) - startY(data)
        val length = size(data)
        var x = startX(data)
        var y = startY(data)
        if (dx != dy && data[4] == 0) {
            if (dy > dx) y++ else x++
        }
        diagonals.push(x + length, y + length, length)
    }
}
