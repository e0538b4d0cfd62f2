package unnamed

import selsavex.SelsaVex

/**
 * Passes on JoinStatusEvent values and silently drops every other value.
 */
internal class JoinStatusCollector(
    private val downstream: FlowSink<in JoinStatusEvent>
) : FlowSink<Any> {

    override suspend fun emit(value: Any) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (value is JoinStatusEvent) {
            downstream.emit(value)
        }
    }
}
