package unnamed;

import android.text.NoCopySpan;
import android.text.Selection;
import android.text.SpanWatcher;
import android.text.Spannable;

/**
 * Watches the spans of an editable: a cursor moved into an AtomicSpan is put at the span's end,
 * so the span is never split by typing.
 */
public abstract class SpanWatcherBase implements SpanWatcher, NoCopySpan {

    @Override
    public void onSpanAdded(Spannable text, Object what, int start, int end) {
    }

    @Override
    public void onSpanRemoved(Spannable text, Object what, int start, int end) {
    }

    @Override
    public void onSpanChanged(Spannable text, Object what, int oldStart, int oldEnd, int newStart, int newEnd) {
        if (what != Selection.SELECTION_END && what != Selection.SELECTION_START) {
            return;
        }
        for (AtomicSpan span : text.getSpans(newStart, newEnd, AtomicSpan.class)) {
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            if (newStart > spanStart && newStart < spanEnd) {
                if (what == Selection.SELECTION_START) {
                    Selection.setSelection(text, spanEnd, Math.max(spanEnd, Selection.getSelectionEnd(text)));
                } else {
                    Selection.setSelection(text, Math.min(spanEnd, Selection.getSelectionStart(text)), spanEnd);
                }
                return;
            }
        }
    }
}
