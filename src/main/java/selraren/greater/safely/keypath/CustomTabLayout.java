package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The scaling tab strip under the name its callers use; its behaviour stands in
 * InterfacetabbarcontrollerprotocolLayout.
 */
public class CustomTabLayout extends InterfacetabbarcontrollerprotocolLayout {
    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
