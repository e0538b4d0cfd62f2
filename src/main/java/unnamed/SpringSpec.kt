/*
 * Describes a spring animation with value equality. Its typed visibility threshold is turned into
 * a vector only when vectorized for a converter.
 */
package unnamed

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorizedSpringSpec

class SpringSpec<T>(
        val dampingRatio: Float = 1f,
        val stiffness: Float = 1500f,
        val visibilityThreshold: T? = null
) : AnimationSpec<T> {
    override fun <V : AnimationVector> vectorize(converter: TwoWayConverter<T, V>): VectorizedSpringSpec<V> =
        VectorizedSpringSpec(
                dampingRatio, stiffness, visibilityThreshold?.let { converter.convertToVector(it) })

    override fun equals(other: Any?): Boolean =
            (other is SpringSpec<*>) &&
            other.dampingRatio == dampingRatio &&
            other.stiffness == stiffness &&
            other.visibilityThreshold == visibilityThreshold

    /**
     * Hashes the same three fields that equals compares, so equal specs produce equal hashes.
     */
    override fun hashCode(): Int {
        val result = visibilityThreshold?.hashCode() ?: 0
        // With no threshold, result is 0 and the hash reduces to 31 times the damping hash plus
        // the stiffness hash.
        return 31 * 31 * result + 31 * dampingRatio.hashCode() + stiffness.hashCode()
    }
}
