/*
 * Holds the process-wide thread pools and a coroutine scope, and routes Runnables, AsyncTasks and
 * coroutine blocks to them, with the method name choosing the pool. The cached pool hands each
 * task straight to a thread and can grow without limit. The bounded pool caps at ten threads and
 * ten queued tasks. The task pool queues without limit, and the single pool runs tasks one at a
 * time in order. Delayed work goes through the main thread's Handler instead.
 */
package unnamed

import android.os.AsyncTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object ExecutorUtils {

    /**
     * Numeric suffixes for the names of threads made by the create helpers; each starts at 0 and
     * rises by one per thread.
     */
    private var threadIndex = 0
    private var secondaryCounter = 0
    private var workerCounter = 0

    // Coroutine scope used by launchInScope
    private val scope: CoroutineScope by lazy {
        // SupervisorJob keeps one failing launched block from cancelling the scope or its other
        // blocks.
        CoroutineScope(SupervisorJob() + Dispatchers.Default)
    }

    // Thread pools
    private val cachedPool = ThreadPoolExecutor(
        3, Int.MAX_VALUE,
        60L, TimeUnit.SECONDS,
        SynchronousQueue(),
        NamedThreadFactory(1)
    )

    /**
     * Beyond the 4 core threads, new tasks queue first, and extra threads start only once 10 are
     * queued. With 10 threads busy and 10 queued, the next task goes to RetryDiscardOldestPolicy.
     */
    private val boundedPool = ThreadPoolExecutor(
        4, 10,
        60L, TimeUnit.SECONDS,
        LinkedBlockingQueue(10),
        NamedThreadFactory(2),
        RetryDiscardOldestPolicy()
    )

    /**
     * The unbounded queue never fills, so this pool stays at its 4 core threads and the maximum of
     * 10 is never reached.
     */
    private val taskPool = ThreadPoolExecutor(
        4, 10,
        60L, TimeUnit.SECONDS,
        LinkedBlockingQueue(),
        NamedThreadFactory(3),
        ThreadPoolExecutor.DiscardOldestPolicy()
    )

    private val singlePool: ExecutorService = Executors.newSingleThreadExecutor(NamedThreadFactory(4))

    // Thread creation helpers
    fun createDefaultThread(runnable: Runnable): Thread {
        return Thread(runnable, StringResolver.decode("Fw4cQAUfAEpfWQ===") + threadIndex++)
    }

    fun createSecondaryThread(runnable: Runnable): Thread =
        Thread(runnable, StringResolver.decode("Hw4FSURd=") + secondaryCounter++)

    fun createWorkerThread(runnable: Runnable): Thread =
        Thread(runnable, StringResolver.decode("AAkEXB1dTA===") + workerCounter++)

    fun createFixedNameThread(runnable: Runnable): Thread =
        Thread(runnable, StringResolver.decode("Hw4MA0Q=="))

    @JvmStatic
    fun executeOnCachedPool(task: AsyncTask<*, *, *>) {
        task.executeOnExecutor(cachedPool)
    }

    @JvmStatic
    fun executeOnCachedExecutor(runnable: Runnable) {
        cachedPool.execute(runnable)
    }

    @JvmStatic
    fun executeOnBoundedPool(runnable: Runnable) {
        boundedPool.execute(runnable)
    }

    @JvmStatic
    fun executeOnTaskPool(task: AsyncTask<*, *, *>) {
        task.executeOnExecutor(taskPool)
    }

    @JvmStatic
    fun executeOnSingleThread(runnable: Runnable) {
        singlePool.execute(runnable)
    }

    @JvmStatic
    fun launchInScope(block: suspend CoroutineScope.() -> Unit) {
        scope.launch(block = block)
    }

    /** launchInScope, under the name the game launcher uses. */
    fun runAsync(block: suspend CoroutineScope.() -> Unit) = launchInScope(block)

    fun getCoroutineScope(): CoroutineScope = scope

    fun getCachedExecutor(): ThreadPoolExecutor = cachedPool

    private val mainHandler by lazy { android.os.Handler(android.os.Looper.getMainLooper()) }

    /** Runs the task on the cached pool. */
    @JvmStatic
    fun executeAsync(runnable: Runnable) = executeOnCachedExecutor(runnable)

    /** Posts the task to the main thread after the delay. */
    @JvmStatic
    fun executeDelayed(runnable: Runnable, delayMillis: Long) {
        mainHandler.postDelayed(runnable, delayMillis)
    }

    /** Drops a task posted with executeDelayed that has not run yet. */
    @JvmStatic
    fun cancel(runnable: Runnable) = mainHandler.removeCallbacks(runnable)

    // Runs the rejected task after evicting the oldest queued one, which is re-submitted after a delay
    class RetryDiscardOldestPolicy : ThreadPoolExecutor.DiscardOldestPolicy() {
        // Example: with 10 busy threads and 10 queued tasks, the queue head is removed and the new
        // task takes the freed slot. The removed task is wrapped in DispatchRunnable5 with the
        // executor and 23, then posted after 2000 ms.
        override fun rejectedExecution(runnable: Runnable, executor: ThreadPoolExecutor) {
            // After shutdown the rejected task is dropped without error.
            if (!executor.isShutdown) {
                val oldest = executor.queue.poll()
                executor.execute(runnable)
                if (oldest != null) {
                    val retryTask = DispatchRunnable5(executor, oldest, 23)
                    HandlerUtil.postRunnableDelayed(retryTask, 2000L)
                }
            }
        }
    }
}
