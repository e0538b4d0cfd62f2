package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Plain container of a room card in the room lists.
 */
public class RoomCardLayout extends RelativeLayout {
    public RoomCardLayout(Context context) {
        super(context);
    }

    public RoomCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
