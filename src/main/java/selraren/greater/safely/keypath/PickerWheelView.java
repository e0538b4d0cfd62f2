package selraren.greater.safely.keypath;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The wheel picker under the name its callers use; its behaviour stands in
 * WheelScrollView.
 */
public class PickerWheelView extends WheelScrollView {
    public PickerWheelView(Context context) {
        super(context);
    }

    public PickerWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
