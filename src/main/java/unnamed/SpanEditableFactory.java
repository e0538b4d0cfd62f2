package unnamed;

import android.text.Editable;
import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.List;

/**
 * Makes the editables of a text field, each with the given watchers spread over its whole text.
 */
public final class SpanEditableFactory extends Editable.Factory {
    private final List<NoCopySpan> watchers;

    public SpanEditableFactory(List<NoCopySpan> watchers) {
        this.watchers = watchers;
    }

    @Override
    public Editable newEditable(CharSequence source) {
        SpannableStringBuilder editable = new SpannableStringBuilder(source);
        for (NoCopySpan watcher : watchers) {
            editable.setSpan(watcher, 0, source.length(),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE | (100 << Spannable.SPAN_PRIORITY_SHIFT));
        }
        return editable;
    }
}
