/*
 * Wraps a Source; isActive is always false.
 */
package unnamed

internal class InactiveSourceHolder(override val source: Source) : SourceHolder {
    override val isActive: Boolean
        get() = false

    override fun toString(): String {
        return super.toString()
    }
}
