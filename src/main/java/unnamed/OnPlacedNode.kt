/*
 * Keeps the latest callback taken from D's scope and the latest coordinates passed to q. It sends
 * the callback those coordinates when u() is true, and null otherwise.
 */
package unnamed

internal class OnPlacedNode : id2, ep2 {
    private var callback: ((rs1?) -> Unit)? = null

    private var coordinates: rs1? = null

    override fun D(scope: qd2) =
        with(scope) {
            val newCallback = p(qz0.a())
            // When the callback is removed, the previous one is sent null once before it is
            // cleared.
            if (newCallback == null) {
                callback?.invoke(null)
            }
            callback = newCallback
        }

    private fun notifyIfAttached() {
        coordinates?.let {
            if (it.u()) callback?.invoke(it)
        }
    }

    override fun q(coordinates: rs1) {
        this.coordinates = coordinates
        if (coordinates.u()) {
            notifyIfAttached()
        } else {
            callback?.invoke(null)
        }
    }
}
