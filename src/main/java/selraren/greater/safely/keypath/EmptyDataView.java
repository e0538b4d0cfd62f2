package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The empty-state view under the name its callers use; its behaviour stands in Picinfooptionentity.
 */
public class EmptyDataView extends Picinfooptionentity {
    public EmptyDataView(Context context) {
        super(context);
    }

    public EmptyDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
