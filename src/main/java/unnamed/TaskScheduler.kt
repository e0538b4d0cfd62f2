package unnamed

import android.os.Handler
import android.os.HandlerThread

/**
 * Runs posted tasks one at a time on a background thread of its own, now or after a delay; a task
 * not run yet can be taken back.
 */
class TaskScheduler {
    private val handler: Handler by lazy {
        Handler(HandlerThread("TaskScheduler").apply { start() }.looper)
    }

    fun post(task: Runnable) {
        handler.post(task)
    }

    fun postDelayed(task: Runnable, delayMs: Long) {
        handler.postDelayed(task, delayMs)
    }

    /** Removes every pending post of [task]. */
    fun remove(task: Runnable) {
        handler.removeCallbacks(task)
    }

    companion object {
        /** The shared scheduler. */
        @JvmStatic
        val instance: TaskScheduler by lazy { TaskScheduler() }
    }
}
