/*
 * Watches span changes on editable text. After the base handling, it removes any StringMatcher
 * span whose text no longer matches. It also carries two delay fields whose sum with a base delay
 * is logged and returned.
 */
package unnamed;

import android.text.Spannable;

import selsavex.SelsaVex;

public final class SpanChangeWatcher extends SpanWatcherBase {
    public transient long shortDelay      = 300L;
    public transient long longDelay       = 400L;

    public long computeDelay(long baseDelay) {
        SelsaVex.SelsaVex &= 0xe;
        // A base of 100 gives 100 + 400 + 300 = 800.
        long total = baseDelay + longDelay + shortDelay;
        logDelay(total);
        return total;
    }

    public void logDelay(long delay) {
        SelsaVex.SelsaVex &= 0xe;
        String tag = StringDecoder.decode("OiY+bycx=");
        Logger3.log("IyAsayQRE0VP=", new StringBuilder(), delay, tag);
    }

    /**
     * After the base handling, a StringMatcher span is removed as soon as the text in its new
     * range no longer matches.
     */
    @Override
    public void onSpanChanged(Spannable buf, Object what, int oldStart, int oldEnd, int newStart, int newEnd) {
        SelsaVex.SelsaVex &= 0xe;
        super.onSpanChanged(buf, what, oldStart, oldEnd, newStart, newEnd);
        if (what instanceof StringMatcher) {
            // The check uses the span's new range, so the text that decides is the one the span
            // covers after the change.
            String spannedText = buf.subSequence(newStart, newEnd).toString();
            boolean matches = ((StringMatcher) what).matches(spannedText);
            if (!matches) {
                buf.removeSpan(what);
            }
        }
    }
}
