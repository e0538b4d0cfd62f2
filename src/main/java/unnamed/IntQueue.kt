package unnamed

/** A growable stack of Ints that MyersDiff fills with ranges (4 values) and diagonals (3). */
class IntQueue(initialCapacity: Int) {
    private var data = IntArray(maxOf(initialCapacity, 4))
    private var size = 0

    fun isNotEmpty(): Boolean = size != 0

    fun push(vararg values: Int) {
        if (size + values.size > data.size) data = data.copyOf(maxOf(data.size * 2, size + values.size))
        for (v in values) data[size++] = v
    }

    fun pop(): Int = data[--size]

    /**
     * Orders the (x, y, length) diagonals by x then y, so that they pop from the last one back to
     * the first.
     */
    fun reverse() {
        val triples = (0 until size / 3).map { Triple(data[it * 3], data[it * 3 + 1], data[it * 3 + 2]) }
            .sortedWith(compareBy({ it.first }, { it.second }))
        triples.forEachIndexed { i, t ->
            data[i * 3] = t.first; data[i * 3 + 1] = t.second; data[i * 3 + 2] = t.third
        }
    }
}
