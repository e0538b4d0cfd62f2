package unnamed;

import android.content.Context;

import java.util.List;

/**
 * Builds the like effects' picture source: the emoji that fly (or the named effect pictures), the
 * digit pictures of the tap count and the level pictures of the combo.
 */
public final class EmojiBuilder {
    private final Context context;
    private int[] emojiDrawables;
    private int[] numberDrawables;
    private int[] targetDrawables;
    private List<String> effects;

    public EmojiBuilder(Context context) {
        this.context = context;
    }

    public EmojiBuilder setEmojiDrawables(int[] ids) {
        emojiDrawables = ids;
        return this;
    }

    public EmojiBuilder setNumberDrawables(int[] ids) {
        numberDrawables = ids;
        return this;
    }

    public EmojiBuilder setTargetDrawables(int[] ids) {
        targetDrawables = ids;
        return this;
    }

    public EmojiBuilder setEffects(List<String> effects) {
        this.effects = effects;
        return this;
    }

    /** Digits without a picture are drawn as text of this size. */
    public BitmapSource build() {
        float textSize = 24 * context.getResources().getDisplayMetrics().scaledDensity;
        return new BitmapProvider(context, 32, emojiDrawables, effects, numberDrawables, targetDrawables, null, textSize);
    }
}
