package unnamed

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Runs short jobs one after another on a background thread of its own, in the order given.
 */
object TaskRunner {

    private val executor: ExecutorService = Executors.newSingleThreadExecutor { r -> Thread(r, "TaskRunner") }

    @JvmStatic
    fun execute(task: Runnable) {
        executor.execute(task)
    }

    @JvmStatic
    fun run(task: () -> Unit) {
        executor.execute(task)
    }
}
