package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import java.util.List;

/**
 * Shows emoji keys in a text as their icons (EmojiRegistry), each icon sizeDp square.
 */
public final class TextTruncator {

    private TextTruncator() {
    }

    /** The text with every emoji key in it drawn as its icon. */
    public static CharSequence truncate(Context context, CharSequence text, int sizeDp) {
        if (text == null) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        List<Integer> icons = EmojiRegistry.getIconResources();
        String plain = text.toString();
        int start = plain.indexOf('[');
        while (start >= 0) {
            int end = plain.indexOf(']', start);
            if (end < 0) {
                break;
            }
            String key = plain.substring(start, end + 1);
            for (int i = 0; i < icons.size() - 1; i++) {
                if (EmojiRegistry.keyOf(i).equals(key)) {
                    builder.setSpan(iconSpan(context, icons.get(i), sizeDp), start, end + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    break;
                }
            }
            start = plain.indexOf('[', start + 1);
        }
        return builder;
    }

    public static CharSequence convertText(Context context, String text, int sizeDp) {
        return truncate(context, text, sizeDp);
    }

    public static CharSequence formatContent(Context context, CharSequence text, int sizeDp) {
        return truncate(context, text, sizeDp);
    }

    /** The key alone, drawn as the icon value. */
    public static CharSequence createSpan(Context context, String key, int value, int sizeDp) {
        SpannableString span = new SpannableString(key);
        span.setSpan(iconSpan(context, value, sizeDp), 0, key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    private static ImageSpan iconSpan(Context context, int iconRes, int sizeDp) {
        Drawable drawable = ContextCompat.getDrawable(context, iconRes);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, sizeDp, context.getResources().getDisplayMetrics());
        drawable.setBounds(0, 0, size, size);
        return new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);
    }

    /** An emoji: its key in text and its icon. */
    public static class Item {
        public String key;
        public int value;
    }

    /** The emoji panel's entry at index. */
    public static final class EmojiItem extends Item {
        public final int index;

        public EmojiItem(int index) {
            this.index = index;
            this.key = EmojiRegistry.keyOf(index);
            this.value = EmojiRegistry.getIconResources().get(index);
        }
    }
}
