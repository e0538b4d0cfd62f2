package unnamed

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Margins are Dp, so callers pass density-independent sizes, not pixels.
 */
interface LinkTarget {
    /**
     * Links to the given anchor; both margins default to zero.
     */
    fun linkTo(anchor: b60.b, margin: Dp = 0.dp, fallbackMargin: Dp = 0.dp)
}
