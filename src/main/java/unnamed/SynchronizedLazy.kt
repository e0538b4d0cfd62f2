/*
 * Computes a value once across threads with double-checked locking. A volatile read returns a
 * computed value without locking, and only the first caller inside the lock runs the initializer.
 * The lock is the given object, or else this instance. Serialization writes an already computed
 * holder, so serializing forces the computation.
 */
package unnamed

import java.io.Serializable

internal class SynchronizedLazy<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>, Serializable {
    private var initializer: (() -> T)? = initializer
    @Volatile
    private var _value: Any? = UNINITIALIZED_VALUE
    private val lock = lock ?: this

    override val value: T
        get() {
            val _v = _value
            if (_v !== UNINITIALIZED_VALUE) {
                @Suppress("UNCHECKED_CAST")
                return _v as T
            }

            return synchronized(lock) {
                val _v1 = _value
                if (_v1 !== UNINITIALIZED_VALUE) {
                    @Suppress("UNCHECKED_CAST") (_v1 as T)
                } else {
                    // If the initializer throws, nothing is stored, so the next access runs it
                    // again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropping the initializer releases whatever it captured. This branch runs
                    // only while _value is unset, so the !! never meets null.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UNINITIALIZED_VALUE

    /**
     * Unlike reading value, toString never starts the computation.
     */
    override fun toString(): String = if (isInitialized()) value.toString() else "Lazy value not initialized yet."

    private fun writeReplace(): Any = InitializedLazyImpl<T>(value)
}

/** Marks a value not computed yet (the standard library's own marker is internal to it). */
private object UNINITIALIZED_VALUE

/** The computed form that a SynchronizedLazy is written as when serialized. */
private class InitializedLazyImpl<out T>(override val value: T) : Lazy<T>, Serializable {
    override fun isInitialized(): Boolean = true

    override fun toString(): String = value.toString()
}
