/*
 * When run, cancels the Future with interruption if it has neither finished nor been cancelled,
 * then logs a warning and runs the optional onTimeout callback. A task that is already done is
 * left alone.
 */
package unnamed;

import java.util.concurrent.Future;

public final class TimeoutRunnable implements Runnable {
    public final Future task;
    public final Runnable onTimeout;

    public TimeoutRunnable(Future future, Runnable runnable) {
        this.task = future;
        this.onTimeout = runnable;
    }

    @Override
    public final void run() {
        Future future = this.task;
        if (!future.isDone() && !future.isCancelled()) {
            future.cancel(true);
            Logger2.logWarn("BillingClient", "Async task is taking too long, cancel it!");
            Runnable runnable = this.onTimeout;
            if (runnable != null) {
                runnable.run();
            }
        }
    }
}
