/*
 * Converts a jd3 into an integer android Rect, and remembers one x5 per hosting view that is
 * rebuilt only when LocalView changes.
 */
package unnamed

import android.graphics.Rect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView

/**
 * Rect takes its arguments in the order left, top, right, bottom.
 */
fun jd3.toRect(): Rect = Rect(
    i().toInt(),
    l().toInt(),
    j().toInt(),
    e().toInt()
)

/**
 * Creates a default implementation of [jo].
 */
@Composable
fun rememberDefaultBringIntoViewParent(): jo {

    val view = LocalView.current
    return remember(view) { x5(view) }
}
