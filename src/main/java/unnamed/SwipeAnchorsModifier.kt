/*
 * A Compose layout modifier that reports density and size to callbacks while passing its content
 * through unchanged. measure calls onDensityChanged only when the density or font scale differs
 * from the pair it last reported. onRemeasured forwards each new measured size to onSizeChanged.
 */
package unnamed

import androidx.compose.ui.layout.LayoutModifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.OnRemeasuredModifier
import androidx.compose.ui.platform.InspectorInfo
import androidx.compose.ui.platform.InspectorValueInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

internal class SwipeAnchorsModifier(
    private val onDensityChanged: Density.() -> Unit,
    private val onSizeChanged: (IntSize) -> Unit,
    inspectorInfo: InspectorInfo.() -> Unit,
) : InspectorValueInfo(inspectorInfo), LayoutModifier, OnRemeasuredModifier {
    /**
     * Both start at -1, which no real density or font scale takes, so the first measure always
     * reports.
     */
    private var lastDensity = -1f
    private var lastFontScale = -1f

    override fun MeasureScope.measure(
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        if (density != lastDensity || fontScale != lastFontScale) {
            onDensityChanged(Density(density, fontScale))
            lastDensity = density
            lastFontScale = fontScale
        }
        // Measures with the incoming constraints and places the child at the origin at its own
        // size, so this modifier does not alter the layout.
        val placeable = measurable.measure(constraints)
        return layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }

    override fun onRemeasured(size: IntSize) {
        onSizeChanged(size)
    }

    override fun toString(): String =
        "SwipeAnchorsModifierImpl(updateDensity=$onDensityChanged, onSizeChanged=$onSizeChanged)"
}
