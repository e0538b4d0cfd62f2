/*
 * Spaces grid items by 7.34 dp on the left and right and 12 dp below, with no top offset,
 * converting through DimenUtils.dpToPx.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ItemSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.set(
            DimenUtils.dpToPx(7.34f),
            0,
            DimenUtils.dpToPx(7.34f),
            DimenUtils.dpToPx(12f)
        )
    }
}
