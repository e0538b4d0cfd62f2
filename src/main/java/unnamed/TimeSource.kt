package unnamed

/**
 * A clock read in epoch milliseconds.
 */
interface TimeSource {
    fun currentTimeMillis(): Long

    companion object {
        /**
         * The time value of something not yet stamped.
         */
        @JvmStatic
        fun initialValue(): Long = 0L
    }
}
