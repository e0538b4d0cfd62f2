package selraren.greater.safely.keypath;

import android.content.Context;

/**
 * The grid layout manager the screens name; its behaviour stands in Gprodiscoverlivecardview.
 */
public class AppGridLayoutManager extends Gprodiscoverlivecardview {
    public AppGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
