package unnamed

/** Compose's composer, under the name the composable code uses. */
typealias Composer = androidx.compose.runtime.Composer
