package unnamed

/**
 * equivalent returns false for any pair of values, even the same object twice.
 */
object NeverEqualPolicy : MutationPolicy<Any?> {
    override fun equivalent(a: Any?, b: Any?): Boolean = false
    override fun toString() = "NeverEqualPolicy"
}
