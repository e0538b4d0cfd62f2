package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The swipe refresh layout under the name its callers use; its behaviour stands in
 * RecvideolistvcmodelLayout.
 */
public class RefreshListLayout extends RecvideolistvcmodelLayout {
    public RefreshListLayout(Context context) {
        super(context);
    }

    public RefreshListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
