package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain container at the root of the rankings screen.
 */
public class RootContainerLayout extends FrameLayout {
    public RootContainerLayout(Context context) {
        super(context);
    }

    public RootContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
