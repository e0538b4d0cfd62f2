package unnamed

/** Compose's alignment, under the name the layout code uses. */
typealias Alignment = androidx.compose.ui.Alignment
