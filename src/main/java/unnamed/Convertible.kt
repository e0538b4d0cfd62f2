package unnamed

/**
 * A [ConversionSpec] whose values are converted with a [TwoWayConverter].
 */
interface Convertible<T> : ConversionSpec<T> {
    /**
     * Maps values of T to vector type V through converter.
     */
    fun <V : AnimationVector> convert(converter: TwoWayConverter<T, V>): Ranged<V>
}
