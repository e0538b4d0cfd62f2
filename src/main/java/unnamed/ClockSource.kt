package unnamed

import kotlin.time.Duration

/** A source of time: the time since boot, and the wall clock in microseconds. */
interface ClockSource {
    fun nowMicros(): Duration

    fun elapsed(): Long
}
