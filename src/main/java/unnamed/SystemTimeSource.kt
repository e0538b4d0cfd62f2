/*
 * Supplies clock readings from SystemClock and System.
 */
package unnamed

import android.os.SystemClock
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.ExperimentalTime

class SystemTimeSource : ClockSource, TimeSource {
    @OptIn(ExperimentalTime::class)
    override fun nowMicros(): Duration {
        // Elapsed realtime since boot, returned as a millisecond Duration.
        return SystemClock.elapsedRealtime().milliseconds
    }

    /**
     * Wall-clock milliseconds times 1000, so 1500 ms gives 1500000.
     */
    override fun elapsed(): Long = System.currentTimeMillis() * 1000L

    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    companion object
}
