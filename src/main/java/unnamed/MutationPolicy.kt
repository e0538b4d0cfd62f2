package unnamed

/** Decides whether a value written again counts as a change (see NeverEqualPolicy). */
interface MutationPolicy<T> {
    fun equivalent(a: T, b: T): Boolean
}
