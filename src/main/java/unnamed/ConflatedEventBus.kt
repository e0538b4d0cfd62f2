/*
 * Delivers posted values to collectors through a StateFlow. The post method pairs each value with
 * the next counter number, and flow strips the pairs off again. Because a StateFlow keeps its
 * latest value, a new collector first receives the most recent post.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

class ConflatedEventBus<T : Any>(initial: T? = null) {

    // Internal approach: pair an incrementing ID with each event to avoid StateFlow conflation (discarding duplicates)
    private val stateFlow = MutableStateFlow(Int.MIN_VALUE to initial)
    val flow: Flow<T> = ConflatedFlow(stateFlow)

    fun post(value: T) {
        stateFlow.value = stateFlow.value.first.plus(1) to value
    }

    class ConflatedFlow<T : Any>(private val source: Flow<Pair<Int, T?>>) : Flow<T> {
        override suspend fun collect(collector: FlowCollector<T>) {
            source.collect(FilteringCollector(collector))
        }

        class FilteringCollector<T : Any>(private val collector: FlowCollector<T>) : FlowCollector<Pair<Int, T?>> {
            override suspend fun emit(value: Pair<Int, T?>) {
                // A null second only comes from a null constructor argument, so collectors see
                // nothing until the first post.
                value.second?.let { collector.emit(it) }
            }
        }
    }
}
