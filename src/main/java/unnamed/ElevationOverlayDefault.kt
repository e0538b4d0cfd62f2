/*
 * A composable overlay rule that returns the color unchanged when elevation is zero or below, or
 * when colors.m() is true. Otherwise it combines zm0.a's overlay color with the original through
 * yy.g.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable

@Immutable
internal object ElevationOverlayDefault : ym0 {
    @Composable
    override fun apply(color: Long, elevation: Float): Long {
        val colors = g82.a.a()
        if (si0.l(elevation, si0.m(0)) <= 0 || colors.m()) {
            return color
        } else {
            val overlayColor = zm0.a(color, elevation)
            return yy.g(overlayColor, color)
        }
    }
}
