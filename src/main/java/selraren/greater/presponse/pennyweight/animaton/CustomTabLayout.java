package selraren.greater.presponse.pennyweight.animaton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip under the name its callers use; its behaviour stands in
 * ScrollingTabStrip.
 */
public class CustomTabLayout extends ScrollingTabStrip {
    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
