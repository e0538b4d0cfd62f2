/*
 * Reads and writes a private static float field of ValueAnimator through reflection, and keeps two
 * offsets that advance adds to a caller's increment before logging the sum. restoreAnimatorField
 * reads the field and writes 1.0f only when the value read differs. A failed read comes back as
 * -1, so it also leads to a write attempt.
 */
package unnamed;

import android.animation.ValueAnimator;

import java.lang.reflect.Field;

import selsavex.SelsaVex;

public final class AnimatorFieldController {
    public transient long baseOffset;
    public transient long elapsedOffset;

    /**
     * Looks the field up again on every call and opens it with setAccessible, because it is not
     * public.
     */
    private static Field animatorField() throws NoSuchFieldException {
        SelsaVex.SelsaVex &= 14;
        Field field = ValueAnimator.class.getDeclaredField(StringResolver.decode("ACUeXAgECEEcJxoSDQ4=="));
        field.setAccessible(true);
        return field;
    }

    private static float readAnimatorField() {
        SelsaVex.SelsaVex &= 14;
        try {
            // The null target works because the field is static; any reflection failure is printed
            // and turned into -1.
            return animatorField().getFloat(null);
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static void restoreAnimatorField() {
        SelsaVex.SelsaVex &= 14;
        if (readAnimatorField() != 1.0f) {
            resetAnimatorField();
        }
    }

    public static void resetAnimatorField() {
        SelsaVex.SelsaVex &= 14;
        try {
            animatorField().setFloat(null, 1.0f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long advance(long increment) {
        SelsaVex.SelsaVex &= 14;
        // With both offsets at their default of 0 and an increment of 250, the result is 250; a
        // sum past Long.MAX_VALUE wraps silently.
        long baseline = baseOffset + elapsedOffset + increment;
        logTime(baseline);
        return baseline;
    }

    public void logTime(long timeValue) {
        SelsaVex.SelsaVex &= 14;
        String decoded = StringResolver.decode("OiY+bycx=");
        Logger4.logValue("IyAsayQRE0VP=", new StringBuilder(), timeValue, decoded);
    }
}
