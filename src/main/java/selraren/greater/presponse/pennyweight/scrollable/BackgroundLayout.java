package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Plain container behind the song list dialog's content.
 */
public class BackgroundLayout extends RelativeLayout {
    public BackgroundLayout(Context context) {
        super(context);
    }

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
