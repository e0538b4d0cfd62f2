package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadFactory;

/** Makes the executors background work runs on, its threads from the given factory. */
public interface ExecutorFactory {
    /** An executor that runs one task at a time. */
    ExecutorService newExecutor(ThreadFactory threadFactory, PowerMode powerMode);

    /** An executor with at most maxThreads threads. */
    ExecutorService newFixedExecutor(int maxThreads, ThreadFactory threadFactory, PowerMode powerMode);
}
