package selraren.greater.safely.keypath;

import android.content.Context;

/**
 * The flexbox layout manager under the name its callers use; its behaviour stands in
 * SafeFlexboxLayoutManager.
 */
public class FlexLayoutManager extends SafeFlexboxLayoutManager {
    public FlexLayoutManager(Context context) {
        super(context);
    }
}
