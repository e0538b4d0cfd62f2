package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The circular image view under the name its callers use; its behaviour stands in
 * CampcriclemodelView.
 */
public class CommentImageView extends CampcriclemodelView {
    public CommentImageView(Context context) {
        super(context);
    }

    public CommentImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
