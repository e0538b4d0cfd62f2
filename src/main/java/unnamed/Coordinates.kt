package unnamed

/** Compose's layout coordinates, under the name the layout code uses. */
typealias Coordinates = androidx.compose.ui.layout.LayoutCoordinates
