/*
 * Iterates the entries under a map node as Map.Entry values, using a preallocated array of eight
 * entry-node iterators.
 */
package unnamed

internal class HashEntryIterator<K, V>(node: MapNode<K, V>) : MapIteratorBase<K, V, Map.Entry<K, V>>(
    node, Array(8) { EntryNodeIterator<K, V>() }
)
