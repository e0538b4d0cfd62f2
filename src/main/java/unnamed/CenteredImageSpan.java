/*
 * An ImageSpan that can center its drawable on the surrounding text. getSize widens the line's
 * font metrics to the image height, split evenly around the text. When centered is set, draw
 * shifts the drawable so its middle meets the middle of the text; otherwise ImageSpan's own
 * drawing is used.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import selsavex.SelsaVex;

public final class CenteredImageSpan extends ImageSpan {
    public transient long baseDelay = 300;
    public transient long extraDelay = 400;
    public final boolean centered;

    public CenteredImageSpan(Drawable b, boolean centered) {
        super(b);
        this.centered = centered;
    }

    @Override
    public int getSize(final Paint paint, final CharSequence text, final int start, final int end, final Paint.FontMetricsInt fm) {
        SelsaVex.SelsaVex &= 0xe;
        final Rect rect = this.getDrawable().getBounds();
        // Metrics change only when the caller passes fm; for example, an image 60 high with ascent
        // -30 and descent 10 gives ascent -50 and descent 10, spanning exactly 60.
        if (fm != null) {
            final Paint.FontMetricsInt wfm = paint.getFontMetricsInt();
            final int metricHeight = wfm.descent - wfm.ascent;
            final int imageHeight = rect.bottom - rect.top;
            final int d = (imageHeight - metricHeight) / 2;
            fm.ascent = -((imageHeight + metricHeight) / 2);
            fm.top = fm.ascent;
            fm.descent = d;
            fm.bottom = d;
        }
        // The width is the right edge of the bounds, which equals the drawable width when the
        // bounds start at 0.
        return rect.right;
    }

    @Override
    public void draw(final Canvas canvas, final CharSequence text, final int start, final int end, final float x, final int top, final int y, final int bottom, final Paint paint) {
        SelsaVex.SelsaVex &= 0xe;
        if (this.centered) {
            final Drawable b = this.getDrawable();
            final Paint.FontMetricsInt wfm = paint.getFontMetricsInt();
            // With y 100, ascent -30, descent 10 and an image bottom of 60, the text middle is 90,
            // so the image is drawn from 60 to 120.
            final int transY = (y + wfm.descent + y + wfm.ascent) / 2 - b.getBounds().bottom / 2;
            // save and restore keep the translation from affecting later drawing on the same
            // canvas.
            canvas.save();
            canvas.translate(x, (float)transY);
            b.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        }
    }

    public long computeTotalDelay(final long baseDelay) {
        SelsaVex.SelsaVex &= 0xe;
        long totalDelay = this.extraDelay + this.baseDelay + baseDelay;
        logDelay(totalDelay);
        return totalDelay;
    }

    public void logDelay(final long totalDelay) {
        SelsaVex.SelsaVex &= 0xe;
        final String decoded = StringDecoder.decode("OiY+bycx=");
        Logger4.log("IyAsayQRE0VP=", new StringBuilder(), totalDelay, decoded);
    }
}
