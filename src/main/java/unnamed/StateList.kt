package unnamed

/**
 * A mutable list that counts its structural changes, so its iterators can detect changes made
 * outside them.
 */
interface StateList<T> : MutableList<T> {
    fun modificationCount(): Int
}
