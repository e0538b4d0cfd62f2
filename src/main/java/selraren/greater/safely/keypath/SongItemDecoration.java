package selraren.greater.safely.keypath;

import android.content.Context;

/**
 * A linear layout manager under the name its callers use; its behaviour stands in Fullscreencommentdataservice.
 */
public class SongItemDecoration extends Fullscreencommentdataservice {
    public SongItemDecoration(Context context) {
        super(context);
    }

    public SongItemDecoration(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
