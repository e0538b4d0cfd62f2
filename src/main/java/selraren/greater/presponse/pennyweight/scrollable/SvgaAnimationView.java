package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The SVGA view under the name its callers use; its behaviour stands in
 * PlatformbasesourcedatainfoView.
 */
public class SvgaAnimationView extends PlatformbasesourcedatainfoView {
    public SvgaAnimationView(Context context) {
        super(context);
    }

    public SvgaAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRepeatCount(int loops) {
        setLoops(loops);
    }
}
