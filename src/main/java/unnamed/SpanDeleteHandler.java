package unnamed;

import android.text.Editable;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import selsavex.SelsaVex;

public final class SpanDeleteHandler {

    public transient long firstDelay;

    public transient long secondDelay;

    /**
     * The factory adds the watcher to each editable it creates; the text is cleared after it is
     * installed, so the field's current editable has the watcher too.
     */
    public static void setupBackspaceHandling(final EditText editText) {
        SelsaVex.SelsaVex &= 0xe;
        ArrayList<NoCopySpan> watchers = new ArrayList<>();
        watchers.add(new SpanChangeWatcher());
        SpanEditableFactory factory = new SpanEditableFactory(watchers);
        editText.setEditableFactory(factory);
        editText.setText(null);
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                SelsaVex.SelsaVex &= 0xe;
                // Acts only on the key-down of DEL. Returning false lets the normal delete run,
                // and it then removes the whole span that was just selected.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Editable editable = editText.getText();
                    selectEndingSpan(editable);
                }
                return false;
            }
        });
    }

    // Selects a whole span that ends at the cursor, so the next delete removes it at once.
    public static void selectEndingSpan(Spannable spannable) {
        SelsaVex.SelsaVex &= 0xe;
        int spanStart = Selection.getSelectionStart(spannable);

        int spanEnd = Selection.getSelectionEnd(spannable);

        // Works only on a collapsed cursor. An existing selection is left to the normal delete.
        if (spanEnd != spanStart) {
            return;
        }
        AtomicSpan[] spans = spannable.getSpans(spanStart, spanEnd, AtomicSpan.class);

        AtomicSpan spanToSelect = null;

        for (int i = 0; i < spans.length; i++) {
            // Only a span ending exactly at the cursor counts, and the first such span wins. A
            // cursor inside or at the start of a span selects nothing.
            if (spanStart == spannable.getSpanEnd(spans[i])) {
                spanToSelect = spans[i];
                break;
            }
        }
        if (spanToSelect != null) {
            int spanStart2 = spannable.getSpanStart(spanToSelect);

            int spanEnd2 = spannable.getSpanEnd(spanToSelect);

            Selection.setSelection(spannable, spanStart2, spanEnd2);
        }
    }

    /**
     * Both delays default to 0 here, so base comes back unchanged unless they are set.
     */
    public long computeDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        long total = base + this.firstDelay + this.secondDelay;
        logDelay(total);
        return total;
    }

    public void logDelay(long j) {
        SelsaVex.SelsaVex &= 0xe;
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), j, StringResolver.decode("OiY+bycx="));
    }
}
