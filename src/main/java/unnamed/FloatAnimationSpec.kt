/*
 * Describes a float animation through functions of the start value, target and initial velocity:
 * its duration in nanoseconds, the value and velocity at a play time, and its final target.
 * vectorize adapts it to any vector type through a TwoWayConverter.
 */
package unnamed

interface FloatAnimationSpec : AnimationSpec<Float> {
    fun getDurationNanos(
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Long

    fun getValueFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float

    fun getTargetValue(initialValue: Float, targetValue: Float, initialVelocity: Float): Float

    fun getVelocityFromNanos(
        playTimeNanos: Long,
        initialValue: Float,
        targetValue: Float,
        initialVelocity: Float
    ): Float

    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<Float, V>) : VectorizedFloatAnimationSpec<V>

}
