package unnamed

/** The animation types of androidx.compose.animation.core, under the names this package uses. */
typealias AnimationSpec<T> = androidx.compose.animation.core.AnimationSpec<T>
typealias AnimationVector = androidx.compose.animation.core.AnimationVector
typealias TwoWayConverter<T, V> = androidx.compose.animation.core.TwoWayConverter<T, V>
typealias VectorizedFloatAnimationSpec<V> = androidx.compose.animation.core.VectorizedFloatAnimationSpec<V>
