package unnamed

/** Scales every source by the same fixed factor on both axes. */
class ConstantScale(val value: Float) : ScaleFactorCalculator {
    override fun computeScaleFactor(srcSize: Long, dstSize: Long): Long = ScaleFactors.of(value, value)
}
