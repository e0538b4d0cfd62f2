/*
 * Spring-driven interpolator. getInterpolation treats its input as elapsed time, advances a damped
 * mass-spring from the last frame time up to that time, and returns the new position. reset sets
 * every physical parameter and rewinds the frame clock to 0; mass and spring start at 0, so reset
 * must run before the first frame. isStopped compares the spring's energy to a threshold.
 * getVelocity returns 0 whatever the state.
 */
package unnamed;

public final class SpringInterpolator implements Interpolator2 {
    public double mSpring;
    public double mTargetPosition;
    public float mLastFrameTime;
    public float mPosition;
    public float mVelocity;
    public float mMass;
    public float mStopThreshold;
    public double mDamping = 0.5;
    public int mBoundaryMode = 0;

    // Integrates the spring in sub-steps; bit 1 of the boundary mode bounces at 0, bit 2 at 1.
    private void simulate(double dt) {
        double spring = this.mSpring;
        double damping = this.mDamping;
        // Without this return, 9 / 0.0 would be infinity and the int cast would give
        // Integer.MAX_VALUE steps.
        if (dt == 0.0) {
            return;
        }
        // The step count rises with the natural frequency sqrt(spring/mass). For spring 100, mass
        // 1 and dt 0.1: 9 / (10 * 0.1 * 4) + 1 = 3.25, truncated to 3 steps. Any negative dt makes
        // the count below 1, so the loop never runs and the state stays unchanged.
        int steps = (int) (9.0 / (Math.sqrt(spring / this.mMass) * dt * 4.0) + 1.0);
        double stepDt = dt / steps;
        for (int step = 0; step < steps; step++) {
            float position = this.mPosition;
            double target = this.mTargetPosition;
            float velocity = this.mVelocity;
            float mass = this.mMass;
            // First estimates velocity at half a step from the current force, the spring pull
            // toward target minus damping, divided by mass. The full-step velocity change then
            // uses the position predicted at that half step.
            double halfStepVelocity = (-spring * (position - target) - velocity * damping) / mass * stepDt / 2.0 + velocity;
            double deltaVelocity = (-(stepDt * halfStepVelocity / 2.0 + position - target) * spring - halfStepVelocity * damping) / mass * stepDt;
            float newVelocity = this.mVelocity = (float) (velocity + deltaVelocity);
            // Position advances by the average of old and new velocity times stepDt.
            float newPosition = (float) ((deltaVelocity / 2.0 + velocity) * stepDt + position);
            this.mPosition = newPosition;
            int mode = this.mBoundaryMode;
            if (mode > 0) {
                if (newPosition < 0.0F && (mode & 1) == 1) {
                    // Reflects across 0, so position -0.1 with velocity -2 becomes 0.1 with
                    // velocity 2.
                    this.mPosition = -newPosition;
                    this.mVelocity = -newVelocity;
                }
                float current = this.mPosition;
                if (current > 1.0F && (mode & 2) == 2) {
                    // Reflects across 1, so position 1.2 becomes 0.8 and the velocity reverses.
                    this.mPosition = 2.0F - current;
                    this.mVelocity = -this.mVelocity;
                }
            }
        }
    }

    @Override
    public boolean isStopped() {
        double offset = mPosition - mTargetPosition;
        double spring = this.mSpring;
        double velocity = mVelocity;
        // Compares sqrt((spring * offset^2 + mass * velocity^2) / spring), an amplitude form of
        // total energy, to the threshold. For spring 100, offset 0.1, velocity 0 and mass 1 the
        // result is 0.1.
        return Math.sqrt((spring * offset * offset + velocity * velocity * mMass) / spring) <= mStopThreshold;
    }

    @Override
    public float getVelocity() {
        return 0.0f;
    }

    public void reset(float position, float target, float velocity, float mass, float spring, float damping, float stopThreshold, int boundaryMode) {
        this.mTargetPosition = target;
        this.mDamping = damping;
        this.mPosition = position;
        this.mVelocity = velocity;
        this.mSpring = spring;
        this.mMass = mass;
        this.mStopThreshold = stopThreshold;
        this.mBoundaryMode = boundaryMode;
        // With the clock at 0, the next getInterpolation call simulates the whole span from time
        // 0.
        this.mLastFrameTime = 0.0F;
    }

    @Override
    public float getInterpolation(float time) {
        simulate(time - this.mLastFrameTime);
        // Stored after simulating, so each call advances only by the time since the previous call.
        this.mLastFrameTime = time;
        return this.mPosition;
    }
}
