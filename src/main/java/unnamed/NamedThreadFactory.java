package unnamed;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the threads it makes: "pool-N-thread-M" for ExecutorUtils' pool number N, or "NAME-M".
 */
public final class NamedThreadFactory implements ThreadFactory {

    private final String prefix;
    private final AtomicInteger threadNumber = new AtomicInteger(1);

    public NamedThreadFactory(int poolNumber) {
        this.prefix = "pool-" + poolNumber + "-thread-";
    }

    public NamedThreadFactory(String name) {
        this.prefix = name + "-";
    }

    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable, prefix + threadNumber.getAndIncrement());
    }
}
