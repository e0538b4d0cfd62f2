/*
 * Wraps a single wt4 event and prints it as WaiterEB(event).
 */
package unnamed

class WaiterEvent(
    @JvmField val event: wt4
) {
    override fun toString(): String {
        return "WaiterEB($event)"
    }
}
