/*
 * Wraps a source with a width and height in RippleSource.Impl.
 */
package unnamed

object RippleFactory {
    @JvmStatic
    fun create(source: RippleSource, width: Int, height: Int): RippleSource {
        return RippleSource.Impl(source, width, height)
    }
}
