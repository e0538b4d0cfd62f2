package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The avatar with frame and badge under the name its callers use; its behaviour stands in
 * ValbumpreviewsView.
 */
public class AvatarView extends ValbumpreviewsView {
    public AvatarView(Context context) {
        super(context);
    }

    public AvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatarRes(int resId) {
        setAvatarResource(resId);
    }

    public void setBorder(float ratio, int color) {
        setAvatarRatioColor(ratio, color);
    }
}
