/*
 * Listener that receives ring events with a state and timestamp, can flush, and reports whether it
 * is open or full.
 */
package unnamed

interface RingSink : BaseListener {

    val isOpen: Boolean
    fun send(event: RingEvent, state: RingState, timestamp: Long)
    fun flush()
    fun isFull(): Boolean
}
