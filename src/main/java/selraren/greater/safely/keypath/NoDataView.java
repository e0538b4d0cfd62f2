package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The empty-state view under the name its callers use; its behaviour stands in Picinfooptionentity.
 */
public class NoDataView extends Picinfooptionentity {
    public NoDataView(Context context) {
        super(context);
    }

    public NoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void hideNoData() {
        hide();
    }
}
