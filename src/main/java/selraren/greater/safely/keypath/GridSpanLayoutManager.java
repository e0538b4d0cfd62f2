package selraren.greater.safely.keypath;

import android.content.Context;

/**
 * A grid layout manager under the name its callers use; its behaviour stands in Gprodiscoverlivecardview.
 */
public class GridSpanLayoutManager extends Gprodiscoverlivecardview {
    public GridSpanLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
