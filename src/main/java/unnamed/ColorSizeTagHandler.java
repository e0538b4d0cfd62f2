/*
 * Applies a fixed foreground color, a fixed text size in dip, or both, to the text between an
 * opening and a closing tag while the output Editable is being built. handleTag works over two
 * calls: the opening call drops zero-length SPAN_MARK_MARK marker spans at the current end, and
 * the closing call finds the latest marker of each kind and lays a real span from its start to the
 * current end. A zero color or size switches that effect off. computeDelay adds the two delay
 * fields to a request number and logs the sum.
 */
package unnamed;

import android.text.Editable;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import org.xml.sax.Attributes;

import selsavex.SelsaVex;

public final class ColorSizeTagHandler extends HtmlTagHandler {
    /**
     * Zero means no size span is added; a nonzero value is read as dip because every
     * AbsoluteSizeSpan here is built with dip set to true.
     */
    public final int size;
    public final int color;

    public transient long baseDelay = 300L;
    public transient long extraDelay = 400L;

    public ColorSizeTagHandler(int color) {
        this.size = 0;
        this.color = color;
    }

    public ColorSizeTagHandler(int color, int fontSizeDip) {
        this.color = color;
        this.size = fontSizeDip;
    }

    /**
     * Walks the spans of the given kind from the last one in getSpans order back to the first, and
     * returns the first one still flagged SPAN_MARK_MARK. The closing tag's spans use flag 0, so
     * they are never picked up as markers. Returns null when there are no spans or none of them is
     * a marker.
     */
    private Object findLastSpan(Editable text, Class<?> kind) {
        SelsaVex.SelsaVex &= 0xe;
        Object[] objs = text.getSpans(0, text.length(), kind);
        if (objs.length == 0) {
            return null;
        }
        for (int i = objs.length; i > 0; i--) {
            if (text.getSpanFlags(objs[i - 1]) == Spannable.SPAN_MARK_MARK) {
                return objs[i - 1];
            }
        }
        return null;
    }

    @Override
    public boolean handleTag(boolean opening, String tag, Editable output,
            Attributes attributes) {
        SelsaVex.SelsaVex &= 0xe;
        if (StringResolver.decode("FQ4FWg===").equals(tag)) {
            int size = this.size;
            int color = this.color;
            if (opening) {
                if (color != 0) {
                    // A zero-length SPAN_MARK_MARK span stays at its offset when text is inserted
                    // there, so it records where the tagged text began.
                    output.setSpan(new ForegroundColorSpan(color), output.length(), output.length(),
                            Spannable.SPAN_MARK_MARK);
                }
                if (size != 0) {
                    output.setSpan(new AbsoluteSizeSpan(size, true), output.length(),
                            output.length(), Spannable.SPAN_MARK_MARK);
                }
            } else {
                if (color != 0) {
                    // For example, a marker left at offset 5 and an output of length 12 give a
                    // color span over 5..12; with no marker, nothing is applied.
                    Object marker = findLastSpan(output, ForegroundColorSpan.class);
                    if (marker != null) {
                        int where = output.getSpanStart(marker);
                        output.setSpan(new ForegroundColorSpan(color), where, output.length(), 0);
                    }
                }
                if (size != 0) {
                    Object marker = findLastSpan(output, AbsoluteSizeSpan.class);
                    if (marker != null) {
                        int where = output.getSpanStart(marker);
                        output.setSpan(new AbsoluteSizeSpan(size, true), where, output.length(), 0);
                    }
                }
            }
            return true;
        }
        return false;
    }


    public long computeDelay(long requestNumber) {
        SelsaVex.SelsaVex &= 0xe;
        // With the default delays and a request number of 5, the total is 400 + 300 + 5 = 705.
        long totalDelay = extraDelay + baseDelay + requestNumber;
        logDuration(totalDelay);
        return totalDelay;
    }

    public void logDuration(long totalDelay) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringResolver.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), totalDelay, suffix);
    }
}
