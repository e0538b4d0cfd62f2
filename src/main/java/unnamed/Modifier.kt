package unnamed

/** Compose's Modifier, under the name the layout code uses. */
typealias Modifier = androidx.compose.ui.Modifier
