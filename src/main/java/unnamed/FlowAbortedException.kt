/*
 * A cancellation signalling that a flow needs no more elements; it holds the sink involved, which
 * Java serialization skips.
 */
package unnamed

import java.util.concurrent.CancellationException

class FlowAbortedException(
    @Transient
    @JvmField
    val sink: FlowSink<*>,
) : CancellationException("Flow was aborted, no more elements needed") {
    // Skips capturing a stack trace
    override fun fillInStackTrace(): Throwable {
        stackTrace = emptyArray<StackTraceElement>()

        return this
    }
}
