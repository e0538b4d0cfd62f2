package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Plain row that holds a title bar and its divider.
 */
public class BarContainerLayout extends LinearLayout {
    public BarContainerLayout(Context context) {
        super(context);
    }

    public BarContainerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
