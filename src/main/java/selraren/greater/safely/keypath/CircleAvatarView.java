package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The circular image view under the name its callers use; its behaviour stands in
 * CampcriclemodelView.
 */
public class CircleAvatarView extends CampcriclemodelView {
    public CircleAvatarView(Context context) {
        super(context);
    }

    public CircleAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
