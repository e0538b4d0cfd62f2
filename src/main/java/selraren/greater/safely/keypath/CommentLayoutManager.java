package selraren.greater.safely.keypath;

import android.content.Context;

/**
 * A linear layout manager under the name its callers use; its behaviour stands in ScrollOverrideLinearLayoutManager.
 */
public class CommentLayoutManager extends ScrollOverrideLinearLayoutManager {
    public CommentLayoutManager(Context context) {
        super(context);
    }

    public CommentLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
