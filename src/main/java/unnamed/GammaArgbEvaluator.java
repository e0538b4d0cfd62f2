/*
 * TypeEvaluator for animating packed ARGB ints, shared through one INSTANCE. Red, green and blue
 * are each scaled to 0–1 and raised to 2.2, combined through MiscUtils.lerp, then raised to 1/2.2
 * and rescaled to 0–255. Alpha is combined on its 0–1 scale without the power step.
 */
package unnamed;

import android.animation.TypeEvaluator;

public final class GammaArgbEvaluator implements TypeEvaluator<Integer> {
    public static final GammaArgbEvaluator INSTANCE = new GammaArgbEvaluator();

    public static GammaArgbEvaluator getInstance() {
        return INSTANCE;
    }

    // Blends the color channels in linear space (gamma 2.2) and encodes the result again.
    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int startColor = startValue;
        // Shift by 24 and mask with 0xff, so the sign bit of an opaque color does not leak into
        // alpha.
        float startAlpha = (startColor >> 24 & 0xff) / 255.0F;
        int endColor = endValue;
        float startRed = (float) Math.pow((startColor >> 16 & 0xff) / 255.0F, 2.2);
        float startGreen = (float) Math.pow((startColor >> 8 & 0xff) / 255.0F, 2.2);
        float startBlue = (float) Math.pow((startColor & 0xff) / 255.0F, 2.2);
        float endRed = (float) Math.pow((endColor >> 16 & 0xff) / 255.0F, 2.2);
        float endGreen = (float) Math.pow((endColor >> 8 & 0xff) / 255.0F, 2.2);
        float endBlue = (float) Math.pow((endColor & 0xff) / 255.0F, 2.2);
        float alpha = MiscUtils.lerp((endColor >> 24 & 0xff) / 255.0F, startAlpha, fraction, startAlpha);
        float red = MiscUtils.lerp(endRed, startRed, fraction, startRed);
        float green = MiscUtils.lerp(endGreen, startGreen, fraction, startGreen);
        float blue = MiscUtils.lerp(endBlue, startBlue, fraction, startBlue);
        // 0.4545… is 1/2.2, which undoes the earlier power. For example, a channel blended to 0.5
        // encodes as about 0.73, giving 186 rather than 128.
        float redScaled = (float) Math.pow(red, 0.45454545454545453) * 255.0F;
        float greenScaled = (float) Math.pow(green, 0.45454545454545453) * 255.0F;
        float blueScaled = (float) Math.pow(blue, 0.45454545454545453) * 255.0F;
        int alphaBits = Math.round(alpha * 255.0F) << 24;
        // For fractions between 0 and 1, each rounded channel lies in 0–255, so the shifted values
        // occupy separate bytes and OR joins them without overlap.
        int colorBits = Math.round(redScaled) << 16 | alphaBits | Math.round(greenScaled) << 8;
        return Math.round(blueScaled) | colorBits;
    }
}
