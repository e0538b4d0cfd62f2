/*
 * Last-in-first-out stack backed by an ArrayList whose last element is the top. push appends,
 * while pop and peek use the last index, so both throw IndexOutOfBoundsException on an empty
 * stack.
 */
package unnamed

import java.util.ArrayList

internal class ObjectStack<T>() {
    val items = ArrayList<T>()

    fun clear() {
        items.clear()
    }

    fun size(): Int {
        return items.size
    }

    fun isEmpty(): Boolean {
        return items.isEmpty()
    }

    fun isNotEmpty(): Boolean {
        return !isEmpty()
    }

    fun peek(): T {
        return items[size() - 1]
    }

    /**
     * Indexes from the bottom, so get(0) is the oldest element still held.
     */
    operator fun get(index: Int): T {
        return items[index]
    }

    fun pop(): T {
        return items.removeAt(size() - 1)
    }

    fun push(obj: T): Boolean {
        return items.add(obj)
    }

    fun toArray(): Array<T> {
        return items.toTypedArray<Any?>() as Array<T>
    }
}
