package selraren.greater.safely.keypath;

import android.content.Context;

/**
 * The grid layout manager the screens name; its behaviour stands in SafeGridLayoutManager.
 */
public class AppGridLayoutManager extends SafeGridLayoutManager {
    public AppGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
