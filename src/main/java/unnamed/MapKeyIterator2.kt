/*
 * Iterates a StateMap's keys. Each next reads the current entry, throws if there is none, advances
 * the shared cursor and returns the key.
 */
package unnamed

internal class MapKeyIterator2<K, V>(map: StateMap<K, V>, iterator: Iterator<Map.Entry<K, V>>) :
    StateMapIterator<K, V>(map, iterator), Iterator<K> {
    override fun next(): K {
        val entry = nextEntry() ?: throw IllegalStateException()
        advance()
        return entry.key
    }
}
