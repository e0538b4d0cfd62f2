package unnamed

/**
 * Suspends for [timeMillis] when it is positive and returns at once otherwise.
 * For [Long.MAX_VALUE] no resume is scheduled.
 */
suspend fun delay(timeMillis: Long) {
    // Zero and negative values return without suspending; the wait is kotlinx.coroutines' own.
    if (timeMillis <= 0) return // don't delay
    kotlinx.coroutines.delay(timeMillis)
}
