/*
 * Presents the keys of a BackingMap as a mutable set view. Reads, clear and single removals go
 * straight to the map, so changes show on both sides. Adding is rejected because a key alone
 * cannot create an entry.
 */
package unnamed

class MutableMapKeys<E>(private val backing: BackingMap<E, *>) : SizedSet<E>() {

    override fun computeSize(): Int = backing.size

    override fun add(element: E): Boolean = throw UnsupportedOperationException()
    override fun addAll(elements: Collection<E>): Boolean = throw UnsupportedOperationException()

    override fun clear() {
        backing.clear()
    }

    override fun contains(element: E): Boolean = backing.containsKey(element)

    override fun isEmpty(): Boolean = backing.isEmpty()

    override fun iterator(): MutableIterator<E> = backing.keysIterator()

    /**
     * A removeKey result of zero or more counts as removed; a negative result means the key was
     * absent.
     */
    override fun remove(element: E): Boolean = backing.removeKey(element) >= 0

    override fun removeAll(elements: Collection<E>): Boolean {
        // Mutability is checked before the inherited bulk removal runs, so a read-only map fails
        // at once.
        backing.checkIsMutable()
        return super.removeAll(elements)
    }

    override fun retainAll(elements: Collection<E>): Boolean {
        backing.checkIsMutable()
        return super.retainAll(elements)
    }
}
