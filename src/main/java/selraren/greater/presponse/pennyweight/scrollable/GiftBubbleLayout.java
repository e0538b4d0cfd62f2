package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain container at the root of the custom-gift tip bubble.
 */
public class GiftBubbleLayout extends FrameLayout {
    public GiftBubbleLayout(Context context) {
        super(context);
    }

    public GiftBubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
