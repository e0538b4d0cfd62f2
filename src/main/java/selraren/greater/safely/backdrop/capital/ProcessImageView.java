package selraren.greater.safely.backdrop.capital;

import android.content.Context;
import android.util.AttributeSet;

/** The crop view under the name the clip-picture layout and its binding use: a CropFrameView. */
public class ProcessImageView extends CropFrameView {

    public ProcessImageView(Context context) {
        super(context);
    }

    public ProcessImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
