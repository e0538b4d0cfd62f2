package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

/**
 * Icon showing that a user is in a room.
 */
public class RoomIndicatorView extends AppCompatImageView {
    public RoomIndicatorView(Context context) {
        super(context);
    }

    public RoomIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
