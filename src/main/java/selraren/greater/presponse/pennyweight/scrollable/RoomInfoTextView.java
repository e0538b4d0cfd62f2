package selraren.greater.presponse.pennyweight.scrollable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One line of room information (rank, popularity) in the room header.
 */
public class RoomInfoTextView extends AppCompatTextView {
    public RoomInfoTextView(Context context) {
        super(context);
    }

    public RoomInfoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInfoText(CharSequence text) {
        setText(text);
    }
}
