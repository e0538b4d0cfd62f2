package unnamed

/**
 * The change flags a composable hands its own restart: each parameter has two state bits (from
 * bit 1, three bits a parameter). On a restart nothing the caller passed has changed since, so a
 * parameter marked different is marked same; same, static and uncertain stay as they are.
 */
object UpdateChangedFlagsKt {
    private const val LOW_BITS = 0x12492492
    private const val HIGH_BITS = LOW_BITS shl 1

    @JvmStatic
    fun updateChangedFlags(flags: Int): Int {
        val low = flags and LOW_BITS
        val high = flags and HIGH_BITS
        return (flags and (LOW_BITS or HIGH_BITS).inv()) or low or (high ushr 1) or (high and (low shl 1))
    }
}
