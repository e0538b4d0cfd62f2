/*
 * Declares a two-input resolver whose builder yields another two-input function.
 */
package unnamed

interface PairResolver<D, E, V> : Resolvable<V>, Function2<D, E, V> {
    fun builder(): Builder<D, E, V>

    fun resolve(data: D, event: E): V

    /**
     * Two-input function returned by [builder].
     */
    interface Builder<D, E, V> : Creatable, Function2<D, E, V>
}
