/*
 * An Android Interpolator whose subclasses must also report a float from getValue().
 */
package unnamed;

import android.view.animation.Interpolator;

public abstract class TimedInterpolator implements Interpolator {
    public abstract float getValue();
}
