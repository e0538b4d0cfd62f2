/*
 * Holds the process-wide default ExecutorFactory. That factory builds thread pools with a fixed
 * size whose idle threads time out, and it hands them out only through a wrapper that cannot be
 * reconfigured.
 */
package unnamed;

import android.annotation.SuppressLint;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ExecutorFactories {
  public static final class DefaultExecutorFactory implements ExecutorFactory {
    @Override
    public ExecutorService newExecutor(ThreadFactory threadFactory, PowerMode powerMode) {
      // A plain executor is the fixed-size pool with maxThreads 1, so its tasks run one at a time
      // in submission order.
      return newFixedExecutor(/* maxThreads= */ 1, threadFactory, powerMode);
    }

    @Override
    @SuppressLint("ThreadPoolCreation")
    public ExecutorService newFixedExecutor(
        int maxThreads, ThreadFactory threadFactory, PowerMode powerMode) {
      // Core and maximum size are the same and the queue has no bound. Extra tasks therefore wait
      // in the queue instead of creating threads or being rejected.
      ThreadPoolExecutor executor =
          new ThreadPoolExecutor(
              maxThreads,
              maxThreads,
              /* keepAliveTime= */ 60,
              TimeUnit.SECONDS,
              new LinkedBlockingQueue<>(),
              threadFactory);
      // Lets even core threads die after 60 idle seconds, so an unused pool shrinks to zero
      // threads.
      executor.allowCoreThreadTimeOut(true);
      // Callers get an ExecutorService that cannot be cast back to ThreadPoolExecutor to change
      // its size or timeout.
      return Executors.unconfigurableExecutorService(executor);
    }

    private DefaultExecutorFactory() {}
  }

  /**
   * Volatile, so a factory assigned on one thread is seen by getDefaultFactory on every other
   * thread.
   */
  public static volatile DefaultExecutorFactory defaultFactory = new DefaultExecutorFactory();

  /** Returns the default executor factory. */
  public static  ExecutorFactory getDefaultFactory() {
    return defaultFactory;
  }
}
