package unnamed;

/**
 * A motion that settles by itself: position for a time, current velocity, and whether it stopped.
 */
public interface Interpolator2 {
    float getInterpolation(float time);

    float getVelocity();

    boolean isStopped();
}
