package unnamed

import androidx.compose.ui.unit.dp

/**
 * Heights are in dp. The expanded height is 24 dp taller than the collapsed
 * one.
 */
object LayoutSizes {
    val expandedHeight = 80.dp
    val collapsedHeight = 56.dp
}
