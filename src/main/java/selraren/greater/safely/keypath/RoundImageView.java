package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The round image view under the name its callers use; its behaviour stands in Uadjustdetailvalue.
 */
public class RoundImageView extends Uadjustdetailvalue {
    public RoundImageView(Context context) {
        super(context);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
