/*
 * Linear layout manager whose smooth scrolls to a position move at a fixed speed tied to screen
 * density. Each call builds a new scroller, targets the position and starts it.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSmoothScroller;

public class ScaledSmoothLayoutManager extends LinearLayoutManager {

    public ScaledSmoothLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller pointSmoothScroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel. 100 / dpi means one inch of travel takes 100 ms; at 480
                // dpi each pixel takes about 0.21 ms.
                return 100f / (float)displayMetrics.densityDpi;
            }
        };
        pointSmoothScroller.setTargetPosition(position);
        startSmoothScroll(pointSmoothScroller);
    }
}
