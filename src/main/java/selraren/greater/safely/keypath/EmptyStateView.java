package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The empty-state view under the name its callers use; its behaviour stands in Picinfooptionentity.
 */
public class EmptyStateView extends Picinfooptionentity {
    public EmptyStateView(Context context) {
        super(context);
    }

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
