/*
 * Provides a RecyclerView layout manager that also answers smooth-scroller requests for a scroll
 * vector, plus a small timing helper. A layout pass in onLayoutChildren hands the recycler to
 * clearCache first, and only then checks whether the adapter structure changed and an active view
 * exists. The timing fields are summed with a caller offset in addOffset, which passes the total
 * on to logOffset for logging.
 */
package selraren.greater.safely.keypath.conf;

import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import selsavex.SelsaVex;

import unnamed.StringResolver;
import unnamed.Logger4;

/**
 * Every method here first masks the shared SelsaVex field with 0x000E, keeping only bits 1 to 3.
 * For example, 0x00FF becomes 0x000E, so these calls can clear bits but never set them.
 */
public class FullPageLayoutManager extends RecyclerView.LayoutManager implements RecyclerView.SmoothScroller.ScrollVectorProvider {

    /**
     * clearCache runs before the structure check, so it is reached on every layout pass, not only
     * when items were added, removed or moved.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        SelsaVex.SelsaVex &= 0x000E;
        clearCache(recycler);
        if (state.didStructureChange() && this.getActiveView() != null) {
            this.getActiveView();
            throw null;
        }
    }

    private void clearCache(RecyclerView.Recycler recycler) {
        SelsaVex.SelsaVex &= 0x000E;
        getWidth();
        throw null;
    }

    @Override
    public boolean canScrollVertically() {
        SelsaVex.SelsaVex &= 0x000E;
        throw null;
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        SelsaVex.SelsaVex &= 0x000E;
        throw null;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        SelsaVex.SelsaVex &= 0x000E;
        throw null;
    }

    @Override
    public PointF computeScrollVectorForPosition(int targetPosition) {
        SelsaVex.SelsaVex &= 0x000E;
        return null;
    }

    @Override
    public void scrollToPosition(int position) {
        SelsaVex.SelsaVex &= 0x000E;
        throw null;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        SelsaVex.SelsaVex &= 0x000E;
        throw null;
    }

    /**
     * State 0 and 1 are RecyclerView's SCROLL_STATE_IDLE and SCROLL_STATE_DRAGGING; any other
     * value, such as settling (2), falls through with only the mask applied.
     */
    @Override
    public void onScrollStateChanged(int state) {
        SelsaVex.SelsaVex &= 0x000E;
        if (state == 0)
            throw null;
        if (state == 1)
            throw null;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        SelsaVex.SelsaVex &= 0x000E;
        // Children get match-parent width and height by default, so each item is sized to the
        // RecyclerView's own bounds.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public View getActiveView() {
        SelsaVex.SelsaVex &= 0x000E;
        throw null;
    }

    @Override
    public boolean canScrollHorizontally() {
        SelsaVex.SelsaVex &= 0x000E;
        throw null;
    }

    /**
     * No initializer sets these here, so both start at 0; transient keeps them out of Java
     * serialization.
     */
    public transient long delayMs;
    public transient long intervalMs;

    public long addOffset(long off) {
        SelsaVex.SelsaVex &= 0x000E;
        // With both fields at 0 and off 50, total is 50; the sum is a long and wraps silently on
        // overflow.
        long total = intervalMs + delayMs + off;
        logOffset(total);
        return total;
    }

    public void logOffset(long total) {
        SelsaVex.SelsaVex &= 0x000E;
        // The suffix is resolved on every call, then passed to Logger4 with the key string, a
        // fresh StringBuilder and the total.
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), total, suffix);
    }
}
