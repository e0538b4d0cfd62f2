package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The empty-state view under the name its callers use; its behaviour stands in Picinfooptionentity.
 */
public class EmptyView extends Picinfooptionentity {
    public EmptyView(Context context) {
        super(context);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
