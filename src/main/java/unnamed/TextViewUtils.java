package unnamed;

import android.widget.TextView;

/** Sets text on text views. */
public final class TextViewUtils {
    private TextViewUtils() {
    }

    public static void setText(TextView view, CharSequence text) {
        view.setText(text);
    }
}
