/*
 * Keeps a ModeValue in a MutableState; value reads that state, and setCurrent writes to it
 * directly.
 */
package unnamed

class ObservableIntState(
    initial: ModeValue,
    val validator: (ModeValue) -> Boolean
) : ValueHolder {
    val current: MutableState<ModeValue> = mutableStateOf(initial)
    override val value: ModeValue
        get() = current.value

    fun setCurrent(value: ModeValue) {
        current.value = value
    }

}
