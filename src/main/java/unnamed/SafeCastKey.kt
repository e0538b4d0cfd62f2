/*
 * Defines a typed config key that narrows elements through a supplied cast function. It matches
 * either itself or the root key its chain started from.
 */
package unnamed

abstract class SafeCastKey<B : ChannelConfig.Element, out E : B> (
        key: ChannelConfig.Key<B>,
        private val safeCast: (ChannelConfig.Element) -> E?
) : ChannelConfig.Key<E> {

    /**
     * Nested SafeCastKeys collapse to the first key in the chain that is not a SafeCastKey.
     */
    private val topmostKey: ChannelConfig.Key<*> =
            (key as? SafeCastKey<*, *>)?.topmostKey ?: key

    fun matchesKey(key: ChannelConfig.Key<*>) = key === this || topmostKey === key

    fun tryCast(element: ChannelConfig.Element): E? = safeCast(element)
}
