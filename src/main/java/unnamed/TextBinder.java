package unnamed;

import android.view.View;
import android.widget.TextView;

/** Fills a text view from a string resource and hands back the next view of the same layout. */
public final class TextBinder {
    private TextBinder() {
    }

    public static View setTextAndFind(int textRes, TextView textView, View root, int nextId) {
        textView.setText(ResourceUtils.getString(textRes));
        return root.findViewById(nextId);
    }
}
