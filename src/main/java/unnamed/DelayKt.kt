package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Suspends for [timeMillis] when it is positive and returns at once otherwise.
 * For [Long.MAX_VALUE] no resume is scheduled.
 */
suspend fun delay(timeMillis: Long) {
    // Zero and negative values return without suspending.
    if (timeMillis <= 0) return // don't delay
    return suspendCoroutineUninterceptedOrReturn { uCont ->
        // 1 is the cancellable resume mode
        val cont = CancellableContinuationImpl(uCont.intercepted(), 1)
        cont.initCancellability()
        // For Long.MAX_VALUE nothing is scheduled, so only cancellation resumes it.
        if (timeMillis < Long.MAX_VALUE) {
            cont.context.getDelayExecutor().scheduleResumeAfterDelay(timeMillis, cont)
        }
        // Returns the suspension marker, or the result when the continuation is already complete.
        cont.getResult()
    }
}

/**
 * Returns the [Delay] of the context's interceptor, or [DefaultDelay] when it has none.
 */
internal fun CoroutineContext.getDelayExecutor(): Delay = (get(ContinuationInterceptor) as? Delay) ?: DefaultDelay
