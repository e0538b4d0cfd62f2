/*
 * Creates one shared ExecutorService when the class is loaded, using ServiceHolder's factory with
 * a ThreadFactory2 named "GAC_Executor".
 */
package unnamed;

import java.util.concurrent.ExecutorService;

public final class ExecutorHolder {

  public static final ExecutorService executor;

  static {
    executor =
        ((ExecutorFactoryImpl) ServiceHolder.getService()).createExecutor(2, new ThreadFactory2("GAC_Executor"), 2);
  }

  public static ExecutorService getExecutor() {
    return executor;
  }
}
