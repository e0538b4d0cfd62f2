package unnamed

/** Compose's window insets, under the name the layout code uses. */
typealias WindowInsets = androidx.compose.foundation.layout.WindowInsets
