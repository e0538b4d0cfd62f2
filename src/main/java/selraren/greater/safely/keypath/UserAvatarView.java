package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The avatar with frame and badge under the name its callers use; its behaviour stands in
 * AvatarView.
 */
public class UserAvatarView extends AvatarView {
    public UserAvatarView(Context context) {
        super(context);
    }

    public UserAvatarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
