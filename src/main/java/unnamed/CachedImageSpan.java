/*
 * An ImageSpan that keeps its drawable in a weak reference, reserves line height so the image sits
 * centred on the text, and draws it translated to that centre. getSize and draw both go through
 * getCachedDrawable, so the drawable is fetched from ImageSpan only when the reference is empty or
 * its target has been collected. computeDelay and logPageMark add the two timing fields to a
 * length and log the sum.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;
import android.util.Log;

import java.lang.ref.WeakReference;

import selsavex.SelsaVex;

public final class CachedImageSpan extends ImageSpan {
    /**
     * Fixed to true, so draw centres the image between the line's ascent and descent.
     */
    public final boolean centerVertically = true;
    public WeakReference<Drawable> drawableRef;

    public transient long delayMillis = 300;
    public transient long durationMillis = 400;

    public CachedImageSpan(Drawable drawable) {
        super(drawable);
    }

    public CachedImageSpan(Drawable drawable, String source) {
        super(drawable, source);
    }

    public CachedImageSpan(Context context, int resourceId, int verticalAlignment) {
        super(context, resourceId, verticalAlignment);
    }

    /**
     * Returns the drawable held by the weak reference. If there is none, or it was collected, it
     * fetches the drawable from the superclass and caches a new weak reference to it.
     */
    private Drawable getCachedDrawable() {
        SelsaVex.SelsaVex &= 0xe;
        Drawable cachedDrawable = drawableRef != null ? (Drawable) drawableRef.get() : null;
        if (cachedDrawable == null) {
            cachedDrawable = super.getDrawable();
            drawableRef = new WeakReference<>(cachedDrawable);
        }
        return cachedDrawable;
    }

    public long computeDelay(long totalLength) {
        SelsaVex.SelsaVex &= 0xe;
        // Adds both fields to the input: with the defaults of 400 and 300, an input of 1000
        // returns 1700.
        totalLength += durationMillis + delayMillis;
        logPageMark(totalLength);
        return totalLength;
    }

    public void logPageMark(long totalLength) {
        SelsaVex.SelsaVex &= 0xe;
        Log.i("IGUANA", "PAGEMark=" + totalLength);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        SelsaVex.SelsaVex &= 0xe;
        Drawable drawable = getCachedDrawable();
        // The save/restore pair keeps the translation from affecting later drawing on the same
        // canvas.
        canvas.save();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();

        int transY;
        if (centerVertically) {
            // The midpoint of baseline+descent and baseline+ascent, minus half the drawable's
            // bottom bound. Example: y 100, descent 10 and ascent -40 give (110 + 60) / 2 = 85,
            // and a bottom of 30 gives 85 - 15 = 70.
            transY = (y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - drawable.getBounds().bottom / 2;
        } else if (mVerticalAlignment == 1) {
            transY = bottom - fontMetricsInt.descent - drawable.getBounds().bottom;
        } else {
            transY = bottom - drawable.getBounds().bottom;
        }

        canvas.translate(x, (float) transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        SelsaVex.SelsaVex &= 0xe;
        Drawable cachedDrawable = getCachedDrawable();
        Rect rect = cachedDrawable.getBounds();

        // The line metrics are changed only when the caller passes an fm object.
        if (fm != null) {
            Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
            int height = fontMetricsInt.bottom - fontMetricsInt.top;
            int halfImageHeight = (rect.bottom - rect.top) / 2;
            int quarterTextHeight = height / 4;
            // Ascent and top become minus (half the image height plus a quarter of the text
            // height), and descent and bottom become half the image height minus that quarter, so
            // the line spans exactly the image height. Example: an image of 40 and a text height
            // of 20 give -25 and 15.
            int belowBaseline = halfImageHeight - quarterTextHeight;

            fm.ascent = -(halfImageHeight + quarterTextHeight);
            fm.top = -(halfImageHeight + quarterTextHeight);
            fm.bottom = belowBaseline;
            fm.descent = belowBaseline;
        }

        // The width reported is the right edge of the bounds, which equals the image width only
        // when the bounds start at 0.
        return rect.right;
    }
}
