/*
 * TimeInterpolator that flips another interpolator's output around 1; maybeInvert picks between
 * the original curve and the flipped one.
 */
package unnamed;

import android.animation.TimeInterpolator;

public final class InvertingInterpolator implements TimeInterpolator {
    public final TimeInterpolator baseInterpolator;

    public InvertingInterpolator(TimeInterpolator timeInterpolator) {
        baseInterpolator = timeInterpolator;
    }

    public static TimeInterpolator maybeInvert(boolean value, TimeInterpolator timeInterpolator) {
        // true returns the interpolator unchanged; false wraps it.
        return value ? timeInterpolator : new InvertingInterpolator(timeInterpolator);
    }

    @Override
    public float getInterpolation(float input) {
        // Example: a base output of 0.25 becomes 0.75, so a base curve running from 0 to 1 runs
        // from 1 to 0.
        return 1.f - baseInterpolator.getInterpolation(input);
    }
}
