/*
 * Defines a config element that wraps continuations and looks itself up by key. Its companion
 * object is its own key. Lookup and removal match either that exact key or a polymorphic key whose
 * sub-key test and cast both accept this element.
 */
package unnamed

public interface Interceptor : ChannelConfig.Element {
    public companion object : ChannelConfig.Key<Interceptor>

    public fun <T> interceptContinuation(
        continuation: Continuation<T>
    ): Continuation<T>

    public fun releaseInterceptedContinuation(continuation: Continuation<*>)

    public override operator fun <E : ChannelConfig.Element> get(
        key: ChannelConfig.Key<E>
    ): E? {
        // A polymorphic key matches when this element's key is one of its sub-keys
        if (key is PolymorphicKey<*, *>) {
            @Suppress("UNCHECKED_CAST")
            return if (key.isSubKey(this.key)) key.tryCast(this) as? E else null
        }
        /**
         * Plain keys match only by identity with the companion, so a different key instance of the
         * same type never matches.
         */
        @Suppress("UNCHECKED_CAST")
        return if (Interceptor === key) this as E else null
    }

    public override fun minusKey(key: ChannelConfig.Key<*>): ChannelConfig {
        if (key is PolymorphicKey<*, *>) {
            // Removal needs both the sub-key test and a non-null cast; if either fails, the config
            // is returned unchanged.
            return if (key.isSubKey(this.key) && key.tryCast(this) != null) EmptyChannelConfig else this
        }
        return if (Interceptor === key) EmptyChannelConfig else this
    }
}
