package unnamed

import selsavex.SelsaVex

/**
 * Passes on JoinType values and silently drops every other value.
 */
internal class JoinStatusCollector(
    private val downstream: FlowSink<in JoinType>
) : FlowSink<Any> {

    override suspend fun emit(value: Any) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        if (value is JoinType) {
            downstream.emit(value)
        }
    }
}
