package unnamed

/** Compose's arrangement, under the name the layout code uses. */
typealias Arrangement = androidx.compose.foundation.layout.Arrangement
