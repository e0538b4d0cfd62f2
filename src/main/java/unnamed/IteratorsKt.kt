/*
 * Iterates a SparseArrayCompat's values in index order, from index 0 upward.
 */
package unnamed

import androidx.collection.SparseArrayCompat

fun <T> SparseArrayCompat<T>.iteratorOf(): Iterator<T> {
    return object : Iterator<T> {
        /**
         * hasNext rereads size() on each call, so an element removed while iterating shortens the
         * walk.
         */
        var index = 0
        override fun hasNext(): Boolean {
            return index < size()
        }

        override fun next(): T {
            val current = index++
            return valueAt(current)
        }
    }
}
