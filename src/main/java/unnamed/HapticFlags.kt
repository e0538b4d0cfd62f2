package unnamed

/**
 * The haptic feedback types, one bit each: first is a long press, second a text handle move.
 */
object HapticFlags {
    @JvmStatic
    fun first(): Int = 1

    @JvmStatic
    fun second(): Int = 2
}

/** True when every bit of flag is set in this value. */
fun Int.hasFlag(flag: Int): Boolean = (this and flag) == flag
