package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Plain container at the root of the profile's about-me page.
 */
public class AboutMeLayout extends FrameLayout {
    public AboutMeLayout(Context context) {
        super(context);
    }

    public AboutMeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
