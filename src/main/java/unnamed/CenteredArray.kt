package unnamed

/** An IntArray read by diagonal: index 0 is the middle slot, so -D..D fit in 2D+1 slots. */
object CenteredArray {
    fun create(data: IntArray): IntArray = data

    fun get(data: IntArray, index: Int): Int = data[index + data.size / 2]

    fun set(data: IntArray, index: Int, value: Int) {
        data[index + data.size / 2] = value
    }
}
