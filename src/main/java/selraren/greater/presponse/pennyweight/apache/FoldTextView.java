package selraren.greater.presponse.pennyweight.apache;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The folding text under the name its callers use; its behaviour stands in
 * PfilehandlelifecycledelegateView.
 */
public class FoldTextView extends PfilehandlelifecycledelegateView {
    public FoldTextView(Context context) {
        super(context);
    }

    public FoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
