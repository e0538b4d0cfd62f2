/*
 * Builds colored spans over a string. highlightRange colors the range from start to end, with end
 * clamped to the text length. It then removes a marker-length run of characters at start whenever
 * the text contains the marker anywhere. colorPrefix colors the first index characters of the
 * message.
 */
package unnamed;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;

import selsavex.SelsaVex;

public final class SpanHighlighter {
    public transient long baseDelay;
    public transient long extraDelay;

    public static SpannableStringBuilder highlightRange(int start, int end, String text, int color) {
        SelsaVex.SelsaVex &= 0xe;
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Only end is clamped; a negative start, or a start past end, makes setSpan throw.
        if (end > text.length()) {
            end = text.length();
        }
        CharacterStyle span =  new ForegroundColorSpan(color);
        builder.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (text.contains(AppConfig.markerX)) {
            // The span is set before this removal, so it shrinks with the deleted text: with start
            // 2, end 8 and a marker of length 3, characters 2 to 5 are removed and the span then
            // ends at 5.
            builder.replace(start, AppConfig.markerX.length() + start, "");
        }
        return builder;
    }

    public static SpannableStringBuilder colorPrefix(int index, String originMessage, int color) {
        SelsaVex.SelsaVex &= 0xe;
        SpannableStringBuilder builder = new SpannableStringBuilder(originMessage);
        CharacterStyle span = new ForegroundColorSpan(color);
        // index must lie between 0 and the message length, or setSpan throws.
        builder.setSpan(span, 0, index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    public long applyDelay(long base) {
        SelsaVex.SelsaVex &= 0xe;
        // Both delay fields default to 0 here, so base is returned unchanged unless they are set.
        long result = extraDelay + baseDelay + base;
        logDelay(result);
        return result;
    }

    public void logDelay(long result) {
        SelsaVex.SelsaVex &= 0xe;
        String s = StringDecoder.decode("");
        Logger.log("", new StringBuilder(), result, s);
    }
}
