package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Runs its tasks one at a time on the main thread, in order (enqueueFirst puts one in front).
 * A task that ends later (a [CallbackEntry] playing an effect) holds the queue until it reports
 * its end through [finish]; any other task ends when its run returns.
 */
class TaskQueue {
    private val handler = Handler(Looper.getMainLooper())
    private val pending = ArrayDeque<Task>()
    private var running: Task? = null

    fun enqueue(task: Task) {
        pending.addLast(task)
        next()
    }

    fun enqueueFirst(task: Task) {
        pending.addFirst(task)
        next()
    }

    /** Drops every waiting task; the running one is left to end. */
    fun cancelAll() {
        pending.clear()
    }

    /** The task reports its end, and the next one starts. */
    fun finish(task: Task) {
        if (running === task) {
            running = null
            handler.post { next() }
        }
    }

    private fun next() {
        if (running != null) return
        val task = pending.removeFirstOrNull() ?: return
        running = task
        handler.post { runTask(this, task) }
    }

    companion object {
        @JvmStatic
        fun runTask(queue: TaskQueue, task: Runnable) {
            task.run()
            if (task is CallbackEntry) {
                task.start(queue)
            } else if (task is Task) {
                queue.finish(task)
            }
        }
    }
}
