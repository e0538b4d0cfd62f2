/*
 * Exposes a MapBuilder's keys as a live set: size, lookup, iteration, clearing and removal all act
 * on the builder, so changes show both ways, while adding a key always throws
 * UnsupportedOperationException.
 */
package unnamed

/**
 * Set that was created from the [MapBuilder], uses its data
 * and mutable properties.
 */
class KeySetView<K, V>(
    private val builder: MapBuilder<K, V>
) : SizedSet<K>() {
    override val size: Int get() = builder.size
    override fun add(element: K): Boolean = throw UnsupportedOperationException()
    override fun clear() = builder.clear()
    override fun contains(element: K): Boolean = builder.containsKey(element)
    override fun iterator(): Iterator<K> = KeyIterator(builder)

    /**
     * An absent key returns false without touching the builder.
     */
    override fun remove(element: K): Boolean =
        when {
            builder.containsKey(element) -> {
                builder.remove(element)
                true
            }
            else -> false
        }
}
