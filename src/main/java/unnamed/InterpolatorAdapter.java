/*
 * Android Interpolator that passes each input fraction through
 * RoomSeatController.easeOutQuintStatic.
 */
package unnamed;

import android.view.animation.Interpolator;

public  final class InterpolatorAdapter implements Interpolator {
    @Override
    public final float getInterpolation(final float n) {
        return RoomSeatController.easeOutQuintStatic(n);
    }
}
