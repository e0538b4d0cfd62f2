/*
 * A Painter that draws nothing, with its intrinsic size taken from SizeSource's default size.
 */
package unnamed

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

object EmptyPainter : Painter() {
    override val intrinsicSize: Size
        get() = SizeSource.Companion.defaultSize()

    override fun DrawScope.onDraw() {
    }
}
