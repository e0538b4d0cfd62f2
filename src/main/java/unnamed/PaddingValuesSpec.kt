package unnamed

/** Compose's padding values, under the name the layout code uses. */
typealias PaddingValuesSpec = androidx.compose.foundation.layout.PaddingValues
