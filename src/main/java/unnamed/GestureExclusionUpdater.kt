/*
 * Asks the system not to handle gestures anywhere on the view, using one rectangle from the origin
 * to the given width and height.
 */
package unnamed

import android.graphics.Rect
import android.view.View

class GestureExclusionUpdater : GestureExclusionHelper() {
  override fun updateExclusionRects(composeView: View, width: Int, height: Int) {
    composeView.systemGestureExclusionRects = mutableListOf(Rect(0, 0, width, height))
  }
}
