/*
 * Reports every minimum and maximum dimension as a constant zero.
 */
package unnamed

class ViewDimensions {
    val minWidth: Int
        get() = 0

    val minHeight: Int
        get() = 0

    val maxWidth: Int
        get() = 0

    val maxHeight: Int
        get() = 0
}
