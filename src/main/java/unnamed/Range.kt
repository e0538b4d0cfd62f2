/*
 * Describes a range by comparable min and max bounds, with an emptiness check.
 */
package unnamed

interface Range<T : Comparable<T>> {

    val min: T

    val max: T

    fun isEmpty(): Boolean
}
