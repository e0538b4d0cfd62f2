package unnamed

/**
 * Predicate over a single value.
 */
fun interface Filter2 {
    /**
     * Null is a valid argument; each implementation decides whether it matches.
     */
    fun matches(value: Any?): Boolean
}
