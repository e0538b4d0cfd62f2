package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The loading overlay under the name its callers use; its behaviour stands in
 * Adttangle2onsliceableexceptioncallbackinternalView.
 */
public class LoadingView extends Adttangle2onsliceableexceptioncallbackinternalView {
    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
