package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The nickname row under the name its callers use; its behaviour stands in
 * AfstreamingmultipartformdataLayout.
 */
public class NickLayout extends AfstreamingmultipartformdataLayout {
    public NickLayout(Context context) {
        super(context);
    }

    public NickLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
