/*
 * Extends Map with getOrNull, whose result type is the map's V.
 */
package unnamed

interface NullableKeyMap<K, out V> : Map<K, V> {
    fun getOrNull(key: K): V
}
