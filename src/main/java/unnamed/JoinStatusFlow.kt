/*
 * Wraps an upstream JoinEventFlow so that collectors receive only its JoinType values, filtered
 * through JoinStatusCollector.
 */
package unnamed

import selsavex.SelsaVex

internal class JoinStatusFlow(
    private val upstream: JoinEventFlow<Any>
) : JoinEventFlow<Any> {

    override suspend fun collect(collector: FlowSink<Any>) {
        SelsaVex.SelsaVex = SelsaVex.SelsaVex and 0xe
        upstream.collect(JoinStatusCollector(collector))
    }
}
