/*
 * Draws a Material surface by placing content in a Box whose modifier adds a shadow, an optional
 * border, a background and clipping to the shape. The elevation passed in is added to the
 * inherited absolute elevation. That sum is handed down to descendants and also used to tint the
 * background through the current elevation overlay. The content colour is provided to descendants,
 * and the box is marked as a semantics container that also captures pointer input.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ElevationOverlay
import androidx.compose.material.LocalAbsoluteElevation
import androidx.compose.material.LocalContentColor
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.isContainer
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun Surface(
	modifier: Modifier = Modifier,
	shape: Shape = RectangleShape,
	color: Color = MaterialTheme.colors.surface,
	contentColor: Color = contentColorFor(color),
	border: BorderStroke? = null,
	elevation: Dp = 0.dp,
	content: @Composable () -> Unit
) {
	// Elevation accumulates through nested surfaces: inside a 2.dp parent, an elevation of 4.dp
	// gives 6.dp here, which children then see as their base.
	val absoluteElevation: Dp = LocalAbsoluteElevation.current + elevation
	CompositionLocalProvider(
		LocalContentColor provides contentColor, LocalAbsoluteElevation provides absoluteElevation
	) {
		// propagateMinConstraints passes the surface's minimum size on to the content.
		Box(
			modifier = applySurfaceModifier(
				modifier, shape, elevatedSurfaceColor(
					color, LocalElevationOverlay.current, absoluteElevation
				), border, elevation
			).semantics(mergeDescendants = false) {
					isContainer = true
				}.pointerInput(Unit) {
					// Consumes nothing; keeps touches from passing through the surface
				},
			propagateMinConstraints = true
		) {
			content()
		}
	}
}

/**
 * Order matters: the shadow is drawn unclipped outside the shape, the border and background
 * follow, and the final clip trims only the content drawn after it.
 */
private fun applySurfaceModifier(
	modifier: Modifier, shape: Shape, color: Color, border: BorderStroke?, elevation: Dp
): Modifier =
	modifier.shadow(elevation, shape, clip = false).then(
		if (border != null) Modifier.border(border, shape) else Modifier
	).background(color, shape).clip(shape)

@Composable
private fun elevatedSurfaceColor(
	color: Color, elevationOverlay: ElevationOverlay?, elevation: Dp
): Color {
	// Only the theme's exact surface colour gets the overlay; a custom colour or a null overlay
	// returns color unchanged.
	return if (color == MaterialTheme.colors.surface && elevationOverlay != null) {
		elevationOverlay.apply(color, elevation)
	} else {
		color
	}
}
