package unnamed

import java.util.concurrent.ThreadFactory

/**
 * The thread factory of ExecutorUtils' pools: [kind] picks how the pool's threads are made and
 * named (1 cached pool, 2 bounded pool, 3 task pool, 4 single thread).
 */
class NamedThreadFactory(private val kind: Int) : ThreadFactory {

    override fun newThread(runnable: Runnable): Thread = when (kind) {
        1 -> ExecutorUtils.createDefaultThread(runnable)
        2 -> ExecutorUtils.createSecondaryThread(runnable)
        3 -> ExecutorUtils.createWorkerThread(runnable)
        else -> ExecutorUtils.createFixedNameThread(runnable)
    }
}
