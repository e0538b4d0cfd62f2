package unnamed

/** Compose's screen density, under the name the layout code uses. */
typealias Density = androidx.compose.ui.unit.Density
