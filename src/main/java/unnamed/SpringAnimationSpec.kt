/*
 * Evaluates one shared, mutable spring model as a float animation spec. Each value or velocity
 * query sets the target as the spring's final position, then evaluates the spring at the play time
 * converted to milliseconds. Duration is estimated from the damping ratio and natural frequency,
 * with velocity and displacement divided by the visibility threshold, and the result is multiplied
 * back to nanoseconds.
 */
package unnamed

/**
 * This animation performs a spring animation on the animating values. A spring animation has a
 * configurable spring force (i.e. stiffness) and a [dampingRatio] (i.e. oscillation).
 */
internal class SpringAnimationSpec (
    dampingRatio: Float = 1f,
    stiffness: Float = 1500f,
    private val visibilityThreshold: Float = 0.01f
) : FloatAnimationSpec {
    private val spring = SpringModel(1f).apply {
        setDampingRatio(dampingRatio)
        setStiffness(stiffness)
    }

    override fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        // Integer division truncates, so 1,999,999 ns becomes 1 ms.
        val playTimeMillis = playTimeNanos / 1000000L
        spring.setFinalPosition(targetValue)
        val springOutput = spring.updateValues(initialValue, initialVelocity, playTimeMillis)
        return MotionState.getValue(springOutput)
    }

    override fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float {
        val playTimeMillis = playTimeNanos / 1000000L
        // The target is set again here because the spring is shared across queries and may hold
        // another target.
        spring.setFinalPosition(targetValue)
        val springOutput = spring.updateValues(initialValue, initialVelocity, playTimeMillis)
        return MotionState.getVelocity(springOutput)
    }

    override fun getDurationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Long {
        val dampingRatio = spring.getDampingRatio()
        val naturalFreq = spring.getNaturalFrequency()
        // Dividing by the threshold expresses the inputs in threshold units. For example, a
        // velocity of 2 with a threshold of 0.01 becomes 200, and moving from 0 to 1 gives a
        // displacement of -100.
        return 1000000L * SpringDurations.estimate(
            dampingRatio,
            naturalFreq,
            initialVelocity / visibilityThreshold,
            (initialValue - targetValue) / visibilityThreshold,
            1f
        )
    }

    override fun getTargetValue(initialValue: Float, targetValue: Float, initialVelocity: Float) =
        0f
}
