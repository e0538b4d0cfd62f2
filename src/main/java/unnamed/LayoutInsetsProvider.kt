/*
 * Describes a source of layout direction, a settled check and content-inset coordinates.
 */
package unnamed

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.LayoutDirection

interface LayoutInsetsProvider {
    val layoutDirection: LayoutDirection

    fun isSettled(): Boolean

    fun getContentInsets(): LayoutCoordinates
}
