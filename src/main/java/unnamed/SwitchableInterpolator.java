/*
 * Delegates interpolation, value and finished checks to whichever of two interpolators was
 * selected last. The linear one is created eagerly and is current at first; the spring one is
 * created on the first useOvershoot and reused after that. Each use method switches current first,
 * then reconfigures it.
 */
package unnamed;

public final class SwitchableInterpolator extends TimedInterpolator {
    public SpringInterpolator overshoot;
    public final LinearInterpolator2 linear = new LinearInterpolator2();

    public Interpolator2 current = linear;

    @Override
    public float getValue() {
        // Returns the current interpolator's velocity, not its position.
        return this.current.getVelocity();
    }

    public void useLinear(float f, float f2, float f3, float f4, float f5, float f6) {
        LinearInterpolator2 interpolator = this.linear;
        this.current = interpolator;
        interpolator.config(f, f2, f3, f4, f5, f6);
    }

    public boolean isFinished() {
        return this.current.isStopped();
    }

    public void useOvershoot(float f, float f2, float f3, float f4, float f5, float f6, float f7, int i) {
        if (this.overshoot == null) {
            // Created once, so later calls reset the same instance in place.
            this.overshoot = new SpringInterpolator();
        }
        SpringInterpolator interpolator = this.overshoot;
        this.current = interpolator;
        interpolator.reset(f, f2, f3, f4, f5, f6, f7, i);
    }

    @Override // android.animation.TimeInterpolator
    public float getInterpolation(float f) {
        return this.current.getInterpolation(f);
    }
}
