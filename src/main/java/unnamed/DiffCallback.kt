package unnamed

/** What MyersDiff asks of the two ranges it compares, and how it reports each step. */
interface DiffCallback {
    fun isSame(oldIndex: Int, newIndex: Int): Boolean

    fun remove(oldIndex: Int)

    fun insert(oldIndex: Int, newIndex: Int)

    fun match(oldIndex: Int, newIndex: Int)
}
