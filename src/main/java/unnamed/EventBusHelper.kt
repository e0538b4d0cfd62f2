package unnamed

import java.util.concurrent.CopyOnWriteArrayList

/** A small in-process event bus: every posted event goes, on the main thread, to each registered subscriber. */
object EventBusHelper {

    private val subscribers = CopyOnWriteArrayList<(Any) -> Unit>()

    @JvmStatic
    fun register(subscriber: (Any) -> Unit) {
        subscribers.addIfAbsent(subscriber)
    }

    @JvmStatic
    fun unregister(subscriber: (Any) -> Unit) {
        subscribers.remove(subscriber)
    }

    @JvmStatic
    fun post(event: Any) {
        MainThread.runOnMainThread { subscribers.forEach { it(event) } }
    }
}
