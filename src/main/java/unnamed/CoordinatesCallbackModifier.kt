/*
 * Defines a Compose modifier element that receives layout coordinates through
 * onCoordinatesChanged.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates

class CoordinatesCallbackModifier : Modifier.Element {
	fun onCoordinatesChanged(coordinates: LayoutCoordinates) {
		throw NullPointerException()
	}
}
