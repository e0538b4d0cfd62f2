/*
 * Iterates map entries from a flat buffer that holds each key followed by its value, wrapping each
 * pair with the parent iterator into a SimpleMapEntry.
 */
package unnamed

class MapEntryIterator2<K, V>(@JvmField val parentIterator: ParentIterator<K, V>) : BaseMapIterator<K, V, MutableMap.MutableEntry<K, V>>() {
	
	// Keys and values are stored pairwise in the buffer
	@Suppress("UNCHECKED_CAST")
	override fun next(): MutableMap.MutableEntry<K, V> {
		Assertions.check(hasNextKey())
		val key = buffer[index] as K
		val value = buffer[index + 1] as V
		index += 2
		val parentIterator = parentIterator
		
		return SimpleMapEntry(parentIterator, key, value)
	}
}
