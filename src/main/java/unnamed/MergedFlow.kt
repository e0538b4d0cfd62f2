/*
 * A flow merged from several source flows. Collecting it calls collector.d once per source, with a
 * block that collects that source into one shared sq3 wrapper around the collector. j() copies the
 * merge with new context and buffer settings, and n() builds its producer from the given scope.
 */
package unnamed

internal class MergedFlow<T>(
    private val flows: Iterable<qx0<T>>,
    context: j80 = xn0,
    capacity: Int = -2,
    onBufferOverflow: qp = qp.SUSPEND
) : eu<T>(context, capacity, onBufferOverflow) {

    override suspend fun i(collector: c53<in T>) {
        val safeCollector = sq3(collector)
        flows.forEach { flow ->
            collector.d {
                flow.a(safeCollector)
            }
        }
    }

    override fun j(context: j80, capacity: Int, onBufferOverflow: qp): eu<T> {
        return MergedFlow(flows, context, capacity, onBufferOverflow)
    }

    override fun n(scope: t80): zc3<T> {
        return scope.c(a, b, l())
    }

}
