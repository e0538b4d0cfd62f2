package unnamed;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import androidx.core.content.ContextCompat;

import selraren.greater.safely.Strategycentertadvappinfo;

/** Spans that text of the app puts pictures into. */
public final class SpanUtils {
    private SpanUtils() {
    }

    /**
     * One character showing the drawable resId at width x height (fallbackResId when resId can't
     * be loaded), to put in place of a text's marker.
     */
    public static CharSequence imageSpan(int resId, int width, int height, int fallbackResId) {
        Drawable drawable = ContextCompat.getDrawable(Strategycentertadvappinfo.getInstance(), resId);
        if (drawable == null) {
            drawable = ContextCompat.getDrawable(Strategycentertadvappinfo.getInstance(), fallbackResId);
        }
        SpannableString text = new SpannableString(" ");
        if (drawable != null) {
            drawable.setBounds(0, 0, width, height);
            text.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }
}
