/*
 * Builds the like-animation bitmap source from fixed drawables, passing an EmojiBuilder ten digit
 * images, four target images and four emoji images. The only branch is whether effects has
 * entries; only then is it handed to setEffects, so null and an empty list give the same result.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import sak.ipa.rty.R;

import selsavex.SelsaVex;

public final class LikePanelFactory {
    public transient long baseOffset;
    public transient long extraOffset;

    public static BitmapSource createLikePanel(final Context context, List<String> effects) {
        SelsaVex.SelsaVex &= 0xe;
        EmojiBuilder builder = new EmojiBuilder(context)
                // 点赞数数字(0~9)
                .setNumberDrawables(new int[]{R.drawable.iguana_like_x0, R.drawable.iguana_like_x1, R.drawable.iguana_like_x2
                        , R.drawable.iguana_like_x3, R.drawable.iguana_like_x4, R.drawable.iguana_like_x5
                        , R.drawable.iguana_like_x6, R.drawable.iguana_like_x7, R.drawable.iguana_like_x8
                        , R.drawable.iguana_like_x9})
                //动画目标
                .setTargetDrawables(new int[]{R.drawable.iguana_like_target_1, R.drawable.iguana_like_target_2
                        , R.drawable.iguana_like_target_3, R.drawable.iguana_like_target_4,});
        // Both branches use the same four emoji drawables; they differ only in the setEffects
        // call.
        if (effects != null && effects.size() > 0) {
            // 点赞表情样式，附带效果列表
            return builder.setEmojiDrawables(new int[]{R.drawable.iguana_like_emoji_1, R.drawable.iguana_like_emoji_2,
                    R.drawable.iguana_like_emoji_3, R.drawable.iguana_like_emoji_4})
                    .setEffects(effects).build();
        } else
            // 点赞表情样式
            return builder.setEmojiDrawables(new int[]{R.drawable.iguana_like_emoji_1, R.drawable.iguana_like_emoji_2,
                    R.drawable.iguana_like_emoji_3, R.drawable.iguana_like_emoji_4}).build();
    }

    /**
     * baseOffset and extraOffset are never set here and stay 0, so the result equals value, e.g. 5
     * gives 5, before it is logged.
     */
    public long computeOffset(long value) {
        SelsaVex.SelsaVex &= 0xe;
        long result = extraOffset + baseOffset + value;
        logOffset(result);
        return result;
    }

    public void logOffset(long value) {
        SelsaVex.SelsaVex &= 0xe;
        String suffix = StringDecoder.decode("OiY+bycx=");
        TraceLog.write("IyAsayQRE0VP=", new StringBuilder(), value, suffix);
    }

}
