package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view pager under the name its callers use; its behaviour stands in
 * Quotesourcemultiforwardmodelview.
 */
public class PreviewViewPager extends Quotesourcemultiforwardmodelview {
    public PreviewViewPager(Context context) {
        super(context);
    }

    public PreviewViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
