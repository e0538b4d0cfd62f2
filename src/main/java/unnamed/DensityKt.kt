/*
 * Builds a Compose Density from the context's display density and font scale.
 */
package unnamed

import android.content.Context

fun createDensity(context: Context): Density = androidx.compose.ui.unit.Density(
    density = context.resources.displayMetrics.density,
    fontScale = context.resources.configuration.fontScale,
)
