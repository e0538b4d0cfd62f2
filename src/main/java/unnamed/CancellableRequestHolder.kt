/*
 * Keeps an optional Requester reachable through stateHolder.value and passes each request call to
 * it, returning uk0.a when no Requester is set.
 */
package unnamed

class CancellableRequestHolder {

    interface Cancellable {
        fun cancel()
    }

    interface Requester {
        fun start(result: Int, token: Long): Cancellable
    }

    @JvmField
    val stateHolder = h<Requester?>(null)
    var current: Requester?
        get() {
            return stateHolder.value
        }
        set(value) {
            stateHolder.value = value
        }

    fun request(result: Int, token: Long): Cancellable {
        return current?.start(result, token) ?: uk0.a
    }
}
