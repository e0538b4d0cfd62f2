package unnamed

/**
 * The type parameter ties each value to the type of its key.
 */
interface ValueSetter {
    /**
     * Set component [key] with the value [value].
     */
    operator fun <T> set(key: ValueKey<T>, value: T)
}
