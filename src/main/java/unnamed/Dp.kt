/*
 * Wraps a Float as a comparable density-independent length, with NaN marking Unspecified.
 */
package unnamed

@kotlin.jvm.JvmInline
value class Dp(val value: Float) : Comparable<Dp> {
    companion object {
        val Zero = Dp(0f)

        /** Device independent value that represents positive infinity */
        val Infinity = Dp(Float.POSITIVE_INFINITY)

        val Unspecified = Dp(Float.NaN)
    }

    /**
     * Float.compareTo puts NaN above every value, Infinity included.
     */
    override fun compareTo(other: Dp): Int = value.compareTo(other.value)
    override fun toString(): String = if (value.isNaN()) "Dp.Unspecified" else "$value.dp"
}
