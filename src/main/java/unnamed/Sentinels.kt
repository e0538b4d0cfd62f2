/*
 * Holds one private marker object, plus a helper that always throws.
 */
package unnamed

object Sentinels {
    private val SENTINEL = Any()
    val sentinel: Any
        get() = SENTINEL

    fun throwUnsupported(): Nothing {
        throw UnsupportedOperationException()
    }
}
