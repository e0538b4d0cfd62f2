/*
 * Helpers for state lists: a shared sentinel object, a thrower for modification through an
 * iterator, and an index check that accepts 0 until size.
 */
package unnamed

@JvmField
val sentinel = Any()

fun getSentinel(): Any = sentinel

fun unsupportedModification(): Nothing {
    throwUnsupportedIterator()
}

fun checkIndex(index: Int, size: Int) {
    checkIndexBounds(index, size)
}

private fun throwUnsupportedIterator(): Nothing {
    throw IllegalStateException("Cannot modify a state list through an iterator")
}

private fun checkIndexBounds(index: Int, size: Int) {
    // Example: with size 3, indexes 0 to 2 pass, while -1 and 3 throw; with size 0, every index
    // throws.
    if (index !in 0 until size) throw IndexOutOfBoundsException("index ($index) is out of bound of [0, $size)")
}
