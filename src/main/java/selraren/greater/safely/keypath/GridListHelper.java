package selraren.greater.safely.keypath;

import android.content.Context;

/**
 * A grid layout manager under the name its callers use; its behaviour stands in SafeGridLayoutManager.
 */
public class GridListHelper extends SafeGridLayoutManager {
    public GridListHelper(Context context, int spanCount) {
        super(context, spanCount);
    }
}
