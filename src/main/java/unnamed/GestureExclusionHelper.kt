package unnamed

import android.view.View

/** Keeps a view's system gesture exclusion rects in step with its size. */
abstract class GestureExclusionHelper {
    abstract fun updateExclusionRects(composeView: View, width: Int, height: Int)
}
