package unnamed;

import android.text.SpannableStringBuilder;

/** A text that shows a gift user: it is handed the user, and then the styled text made for it. */
public interface TextRenderer {
    void onGiftUser(GiftUser user);

    void onSpannable(SpannableStringBuilder text);

    static void bindGiftUser(GiftUser user, TextRenderer renderer) {
        renderer.onGiftUser(user);
    }

    static void applySpannable(TextRenderer renderer, SpannableStringBuilder text) {
        renderer.onSpannable(text);
    }
}
