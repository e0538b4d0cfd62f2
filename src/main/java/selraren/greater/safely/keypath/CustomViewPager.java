package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The view pager under the name its callers use; its behaviour stands in
 * Quotesourcemultiforwardmodelview.
 */
public class CustomViewPager extends Quotesourcemultiforwardmodelview {
    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
