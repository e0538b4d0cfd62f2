package unnamed

/** Compose's layout direction, under the name the layout code uses. */
typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
