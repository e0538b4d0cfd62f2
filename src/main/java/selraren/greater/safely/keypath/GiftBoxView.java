package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The gift box badge under the name its callers use; its behaviour stands in
 * SfspeechrecognizerdelegateView.
 */
public class GiftBoxView extends SfspeechrecognizerdelegateView {
    public GiftBoxView(Context context) {
        super(context);
    }

    public GiftBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
