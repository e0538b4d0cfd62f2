package unnamed

import android.os.Parcelable

/**
 * One effect for a [TaskQueue]: when its turn comes, the request is handed to the player that
 * holds the effect state; the entry ends (calling its callback and freeing the queue) when the
 * player reports back through [Notifier.deliver], or at once when there is nothing to play.
 */
class CallbackEntry(val holder: StateHolder?, val request: Any?) : Task() {
    private var callback: (() -> Unit)? = null
    private var queue: TaskQueue? = null
    private var played = false
    private var ended = false

    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    override fun run() {
        val state = request as? Parcelable
        if (holder != null && state != null) {
            holder.setState(state)
            played = true
        }
    }

    /** Called by the queue once run has returned. */
    fun start(queue: TaskQueue) {
        this.queue = queue
        if (!played || ended) {
            end()
        }
    }

    private fun end() {
        ended = true
        callback?.invoke()
        callback = null
        queue?.finish(this)
    }

    object Notifier {
        /** The player is done with the entry's effect (message says how it ended). */
        @JvmStatic
        fun deliver(message: String?, entry: CallbackEntry) {
            if (entry.queue == null) {
                entry.ended = true
            } else {
                entry.end()
            }
        }
    }
}
