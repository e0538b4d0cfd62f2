/*
 * Extends yt3 and FlowCollector with clear, single-item remove and a counts state value.
 */
package unnamed

interface ClearableFlow<T> : yt3<T>, FlowCollector<T> {
    fun clear()

    fun remove(item: T): Boolean

    val counts: StateFlowValue<Int>

    override suspend fun emit(value: T)
}
