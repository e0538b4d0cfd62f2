package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.UserProfile;

/**
 * The id label under the name its callers use; its behaviour stands in PhotosviewcontrollerView.
 */
public class UidView extends PhotosviewcontrollerView {
    public UidView(Context context) {
        super(context);
    }

    public UidView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUserInfo(UserProfile user) {
        showUid(user.uid, user.nick);
    }
}
