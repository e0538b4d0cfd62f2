/*
 * Wraps a callback as a DurationTask whose computeDuration runs it and returns -1.
 */
package unnamed

class CallbackDuration(
    val callback: () -> Unit,
    label: String,
    detailed: Boolean,
    tag: String,
    consumeEvents: Boolean
) : DurationTask(
    tag, consumeEvents
) {
    override fun computeDuration(): Long {
        callback()
        return -1L
    }
}
