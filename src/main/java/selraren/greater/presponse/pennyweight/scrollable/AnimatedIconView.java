package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The SVGA view under the name its callers use; its behaviour stands in
 * PlatformbasesourcedatainfoView.
 */
public class AnimatedIconView extends PlatformbasesourcedatainfoView {
    public AnimatedIconView(Context context) {
        super(context);
    }

    public AnimatedIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
