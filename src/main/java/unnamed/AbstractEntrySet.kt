/*
 * Base class for sets whose elements are map entries: contains and remove are final and pass each
 * element on to the subclass's containsEntry and removeEntry.
 */
package unnamed

/**
 * 以 Map 条目为元素的集合基类，contains/remove 交由子类按条目处理。
 */
internal abstract class AbstractEntrySet<E : MutableMap.MutableEntry<out K, out V>, K, V> : SizedSet<E>() {
    final override fun contains(element: E): Boolean {
        return containsEntry(element)
    }

    abstract fun containsEntry(entry: MutableMap.MutableEntry<out K, out V>): Boolean

    final override fun remove(element: E): Boolean {
        return removeEntry(element)
    }

    /**
     * Takes a star-projected entry, so a subclass can be asked to remove entries of any key and
     * value type.
     */
    abstract fun removeEntry(entry: MutableMap.MutableEntry<*, *>): Boolean
}
