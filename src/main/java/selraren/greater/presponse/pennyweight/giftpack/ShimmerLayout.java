package selraren.greater.presponse.pennyweight.giftpack;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The shimmer container under the name its callers use; its behaviour stands in
 * CommentmiddlenextsectionbeanLayout.
 */
public class ShimmerLayout extends CommentmiddlenextsectionbeanLayout {
    public ShimmerLayout(Context context) {
        super(context);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
