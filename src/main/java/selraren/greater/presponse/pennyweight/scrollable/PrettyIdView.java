package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.ItemInfo3;

/**
 * The pretty-id label under the name its callers use; its behaviour stands in
 * PhotosviewcontrollerView.
 */
public class PrettyIdView extends PhotosviewcontrollerView {
    public PrettyIdView(Context context) {
        super(context);
    }

    public PrettyIdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static ItemInfo3 createItem(int level, String uid) {
        return createInfo(level, uid);
    }
}
