package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The nickname row under the name its callers use; its behaviour stands in
 * AfstreamingmultipartformdataLayout.
 */
public class NickNameLayout extends AfstreamingmultipartformdataLayout {
    public NickNameLayout(Context context) {
        super(context);
    }

    public NickNameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNickTextRes(int resId, boolean needRed) {
        setNickTextResource(resId, needRed);
    }
}
