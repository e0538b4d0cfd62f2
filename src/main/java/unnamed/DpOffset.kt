package unnamed

/**
 * Packs x into the high 32 bits and y into the low 32 bits, each as raw float bits.
 */
@JvmInline
value class DpOffset internal constructor(internal val packedValue: Long) {
    /** x in the high 32 bits, y in the low 32, each as its float bits; x and y read them back. */
    constructor(x: Dp, y: Dp) : this((x.value.toRawBits().toLong() shl 32) or (y.value.toRawBits().toLong() and 0xffffffffL))

    val x: Dp
        get() {
            // Reading x or y of Unspecified throws IllegalStateException, so callers must compare
            // with Unspecified first.
            check(packedValue != Unspecified.packedValue) { "DpOffset is unspecified" }
            return Dp(Float.fromBits((packedValue shr 32).toInt()))
        }

    val y: Dp
        get() {
            check(packedValue != Unspecified.packedValue) { "DpOffset is unspecified" }
            return Dp(Float.fromBits((packedValue and 0xffffffffL).toInt()))
        }

    override fun toString(): String = if (packedValue != Unspecified.packedValue) {
        "(" + x.toString() + ", " + y.toString() + ")"
    } else {
        "DpOffset.Unspecified"
    }

    companion object {
        init {
            // a zero offset is built here but not kept
            DpOffset(Dp(0f), Dp(0f))
        }

        val Unspecified = DpOffset(Dp.Unspecified, Dp.Unspecified)
    }
}
