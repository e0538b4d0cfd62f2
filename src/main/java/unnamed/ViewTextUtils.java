package unnamed;

import android.view.View;
import android.widget.TextView;

/**
 * Fills a screen's views in a chain: each call sets one view's text and finds the next view.
 */
public final class ViewTextUtils {
    private ViewTextUtils() {
    }

    /** Sets textView's text to the string textRes and returns the view with id nextId under root. */
    public static View setTextAndFind(int textRes, TextView textView, View root, int nextId) {
        if (textView != null) {
            textView.setText(ResourceUtils.getString(textRes));
        }
        return root.findViewById(nextId);
    }
}
