package selraren.greater.safely.keypath;

import android.content.Context;

/**
 * The list layout manager the screens name; its behaviour stands in ScrollOverrideLinearLayoutManager.
 */
public class ListLayoutManager extends ScrollOverrideLinearLayoutManager {
    public ListLayoutManager(Context context) {
        super(context);
    }

    public ListLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
