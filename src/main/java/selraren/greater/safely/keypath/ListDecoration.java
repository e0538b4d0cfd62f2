package selraren.greater.safely.keypath;

import android.content.Context;

/**
 * A linear layout manager under the name its callers use; its behaviour stands in ScrollOverrideLinearLayoutManager.
 */
public class ListDecoration extends ScrollOverrideLinearLayoutManager {
    public ListDecoration(Context context) {
        super(context);
    }

    public ListDecoration(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
