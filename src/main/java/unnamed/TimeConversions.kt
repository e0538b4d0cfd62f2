/*
 * Converts Long durations between DurationUnit values through java.util.concurrent.TimeUnit; both
 * methods give the same result.
 */
package unnamed

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

internal object TimeConversions {
    @JvmStatic
    fun convertDuration(duration: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        val sourceTimeUnit = sourceUnit.toTimeUnit()
        // TimeUnit.convert truncates and clamps overflow: 1500 ms in seconds gives 1.
        return targetUnit.toTimeUnit().convert(duration, sourceTimeUnit)
    }

    @JvmStatic
    fun convertDurationUnits(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long {
        return targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())
    }
}
