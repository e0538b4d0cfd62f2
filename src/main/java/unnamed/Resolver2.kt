package unnamed

/**
 * Resolves a value for the given key.
 */
interface Resolver2 {

    /**
     * Nullable result: callers must handle keys that resolve to nothing.
     */
    public fun <T> resolve(key: Provider2<T>): T?
}
