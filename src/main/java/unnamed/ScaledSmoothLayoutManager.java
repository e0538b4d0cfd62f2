package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.n;

/**
 * Layout manager whose smooth scroll uses a scroller with a density-dependent value in place of
 * the default one.
 */
public class ScaledSmoothLayoutManager extends LinearLayoutManager {

    public ScaledSmoothLayoutManager(Context context, int num, boolean b) {
        super(context, num, b);
    }

    @Override
    public void g2(RecyclerView recyclerView, RecyclerView.a0 state, int num) {
        n pointSmoothScroller = new n(recyclerView.getContext()) {
            @Override
            public float v(DisplayMetrics displayMetrics) {
                // The result shrinks as density grows: at 400 dpi it is 0.25, at 200 dpi 0.5.
                return 100f / (float)displayMetrics.densityDpi;
            }
        };
        pointSmoothScroller.p(num);
        h2(pointSmoothScroller);
    }
}
