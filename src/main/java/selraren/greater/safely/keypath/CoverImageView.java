package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The circular image view under the name its callers use; its behaviour stands in
 * CampcriclemodelView.
 */
public class CoverImageView extends CampcriclemodelView {
    public CoverImageView(Context context) {
        super(context);
    }

    public CoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the ring width in px; 0 removes it. */
    public void setBorderWidth(int width) {
        borderWidth = width;
        invalidate();
    }
}
