/*
 * Abstract read view of preferences keyed by named Key2. toMutable and toImmutable each copy asMap
 * into a new Preferences, passing false or true respectively.
 */
package unnamed

abstract class Preferences2 {
    fun toMutable(): Preferences = Preferences(asMap().toMutableMap(), false)

    fun toImmutable(): Preferences2 = Preferences(asMap().toMutableMap(), true)

    abstract fun <T> get(key: Key2<T>): T?
    abstract fun asMap(): Map<Key2<*>, Any>
    data class Key2<T>(val name: String) {
        override fun toString(): String = name
    }
    class KeyValueHolder<T> {
        fun getKey(): Key2<T>? = null
        fun getValue(): T? = null
    }
}
