/*
 * An immutable key-value pair that compares and hashes like any Map.Entry.
 */
package unnamed

/**
 * Read-only [Map.Entry] holding a fixed key and value.
 */
class ReadOnlyEntry<K, V>(
    override val key: K,
    override val value: V
) : Map.Entry<K, V> {

    /**
     * Equal to any Map.Entry with an equal key and value, whatever its class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Map.Entry<*, *>
                && other.key == key && other.value == value
    }

    /**
     * The XOR of both hashes follows the Map.Entry rule, so it matches standard entries; a null
     * side counts as 0.
     */
    override fun hashCode(): Int = (key?.hashCode() ?: 0) xor (value?.hashCode() ?: 0)

    override fun toString(): String = "$key=$value"
}
