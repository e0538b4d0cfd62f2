/*
 * Holds an Int state set at construction, and synchronizes reads and additions on the instance so
 * that each addition builds on the latest value.
 */
package unnamed

class CounterLiveData(initialValue: Int) :
    MutableStateFlowBase<Int>(1, Int.MAX_VALUE, BufferOverflow.DROP_OLDEST), StateFlowValue<Int> {
    init {
        updateValue(initialValue)
    }

    override val value: Int get() = synchronized(this) { currentValue }

    fun addToValue(value: Int): Boolean = synchronized(this) {
        updateValue(currentValue + value)
    }
}
