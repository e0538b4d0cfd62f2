package selraren.greater.safely.keypath;

import android.content.Context;

/**
 * The list layout manager the screens name; its behaviour stands in Fullscreencommentdataservice.
 */
public class ListLayoutManager extends Fullscreencommentdataservice {
    public ListLayoutManager(Context context) {
        super(context);
    }

    public ListLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
