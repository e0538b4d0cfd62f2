package unnamed;

import android.text.Selection;
import android.text.Spannable;

/** Puts a selection back on text after its spans were rewritten. */
public final class EmojiSelectionHelper {
    private EmojiSelectionHelper() {
    }

    /** A negative bound is unknown: with one bound known the cursor goes there, with none nothing changes. */
    public static void restoreSelection(Spannable content, int start, int end) {
        if (start >= 0 && end >= 0) {
            Selection.setSelection(content, start, end);
        } else if (start >= 0) {
            Selection.setSelection(content, start);
        } else if (end >= 0) {
            Selection.setSelection(content, end);
        }
    }
}
