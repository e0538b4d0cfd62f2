/*
 * Shares single instances of five interpolators and offers linear interpolation for floats, a
 * float range remapping variant with clamping, and an int variant.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class InterpolatorUtils {
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public static final FastOutSlowInInterpolator standardInterpolator = new FastOutSlowInInterpolator();
    /**
     * Despite the field name, this holds a FastOutLinearInInterpolator, a curve that speeds up
     * toward the end.
     */
    public static final FastOutLinearInInterpolator bounceInterpolator = new FastOutLinearInInterpolator();
    public static final LinearOutSlowInInterpolator overshootInterpolator = new LinearOutSlowInInterpolator();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();

    /**
     * Delegates to Clock.interpolate, passing stop, start, amount, start in that order.
     */
    public static float lerp(float start, float stop, float amount) {
        return Clock.interpolate(stop, start, amount, start);
    }

    /**
     * Maps {@code fraction} from the range [startFraction, endFraction] onto [start, stop],
     * clamping outside that range.
     */
    public static float lerp(float start, float stop, float startFraction, float endFraction, float fraction) {
        // If startFraction equals endFraction, every fraction meets one of these two tests, so the
        // division below never sees a zero range.
        if (fraction <= startFraction) {
            return start;
        }
        if (fraction >= endFraction) {
            return stop;
        }
        // Example: start 0, stop 10, range 0.2 to 0.6, fraction 0.4 gives amount (0.4 - 0.2) / 0.4
        // = 0.5 for the three-argument lerp.
        return lerp(start, stop, (fraction - startFraction) / (endFraction - startFraction));
    }

    public static int lerpInt(int start, int stop, float amount) {
        // Rounds the scaled difference before adding start: 10 to 20 with amount 0.26 gives
        // round(2.6) = 3, so 13; stop - start can overflow int for extreme inputs.
        return Math.round(amount * (stop - start)) + start;
    }
}
