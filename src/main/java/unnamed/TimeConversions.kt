package unnamed

internal object TimeConversions {
    /**
     * TimeUnit.convert truncates toward zero and saturates at Long.MIN_VALUE or Long.MAX_VALUE on
     * overflow, e.g. 1500 ms to seconds gives 1.
     */
    @JvmStatic
    fun convertDuration(duration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        val sourceTimeUnit = sourceUnit.timeUnit
        return targetUnit.timeUnit.convert(duration, sourceTimeUnit)
    }

    /**
     * Gives the same result as convertDuration for the same arguments.
     */
    @JvmStatic
    fun convertDurationUnits(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)
    }
}
