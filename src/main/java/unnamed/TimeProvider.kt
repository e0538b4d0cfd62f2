/*
 * Single-method contract that computes a Long from a Clock, two Longs and a layout direction.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection

interface TimeProvider {
    fun getTime(x: Clock, long: Long, layoutDirection: LayoutDirection, long2: Long): Long
}
