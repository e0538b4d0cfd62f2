/*
 * Internal contract for a source that exposes a size and can be reset.
 */
package unnamed

internal interface ResettableSource {
	fun reset()

	val size: Int
}
