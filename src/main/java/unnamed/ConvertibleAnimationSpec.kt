/*
 * Describes an animation as a converter, an easing and a duration, and turns it into a vectorized
 * spec for a given TwoWayConverter.
 */
package unnamed

class ConvertibleAnimationSpec<T>(
    val converter: Convertible<T>,
    val easing: Easing,
    val durationMillis: TimeOffset
) : ValueSpec<T> {
    /**
     * The incoming TwoWayConverter goes through the stored converter's convert, so the resulting
     * spec works on vector type V.
     */
    override fun <V : AnimationVectorBase> vectorize(
        converter: TwoWayConverter<T, V>
    ): VectorizedValueSpec<V> =
        VectorizedConvertibleSpec(
            this.converter.convert(converter),
            easing,
            durationMillis
        )

    /**
     * Easing is compared by identity, while converter and duration use equals.
     */
    override fun equals(other: Any?): Boolean =
        other is ConvertibleAnimationSpec<*> &&
            other.converter == converter &&
            other.easing === easing &&
            other.durationMillis == durationMillis

    override fun hashCode(): Int {
        var result = converter.hashCode()
        result = result * 31 + easing.hashCode()
        return result * 31 + durationMillis.hashCode()
    }
}
