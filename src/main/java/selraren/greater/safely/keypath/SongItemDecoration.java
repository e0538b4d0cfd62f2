package selraren.greater.safely.keypath;

import android.content.Context;

/**
 * A linear layout manager under the name its callers use; its behaviour stands in ScrollOverrideLinearLayoutManager.
 */
public class SongItemDecoration extends ScrollOverrideLinearLayoutManager {
    public SongItemDecoration(Context context) {
        super(context);
    }

    public SongItemDecoration(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
