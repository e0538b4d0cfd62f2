package unnamed;

import androidx.constraintlayout.core.motion.utils.StopLogicEngine;

/**
 * Accelerate/cruise/decelerate motion to a stop, from ConstraintLayout's own engine.
 */
public final class LinearInterpolator2 extends StopLogicEngine implements Interpolator2 {
}
