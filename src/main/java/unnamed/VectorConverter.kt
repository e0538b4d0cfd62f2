package unnamed

import androidx.compose.animation.core.AnimationVector

/**
 * Time based interpolation between two [AnimationVector] values.
 */
interface VectorConverter<V : AnimationVector> {
    /**
     * Threshold at which the animation can be considered finished.
     */
    val threshold: Float

    /**
     * Interpolates between [start] and [end] at [timeNanos].
     */
    fun interpolate(timeNanos: Long, start: V, end: V): V

    /**
     * Total duration of an animation between [initial] and [target].
     */
    fun getDurationNanos(initial: V, target: V): Long

    /**
     * Velocity at [timeNanos] of an animation between [start] and [end].
     */
    fun getVelocityFromNanos(timeNanos: Long, start: V, end: V): V

    /**
     * Velocity at the end of an animation between [initial] and [target].
     */
    fun getTargetVelocity(initial: V, target: V): V
}
