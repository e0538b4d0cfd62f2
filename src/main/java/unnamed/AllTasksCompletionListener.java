/*
 * Counts the outcomes of a fixed number of tasks and settles one SettableTask once all of them
 * have reported. Each callback takes the shared lock, bumps its own counter and then calls
 * checkCompletion. When the total reaches taskCount, a recorded failure wins over cancellation,
 * and cancellation wins over a plain null result.
 */
package unnamed;

import java.util.concurrent.ExecutionException;

import javax.annotation.concurrent.GuardedBy;

public final class AllTasksCompletionListener<T> implements TypedMessage<T> {
    public final Object lock = new Object();
    /**
     * The number of callbacks expected before the completion source is settled; with 0, no
     * callback ever arrives, so nothing here settles it.
     */
    public final int taskCount;
    public final SettableTask completionSource;
    @GuardedBy("mLock")
    public int successCount;
    @GuardedBy("mLock")
    public int failureCount;
    @GuardedBy("mLock")
    public int cancelCount;
    @GuardedBy("mLock")
    public Exception exception;
    @GuardedBy("mLock")
    public boolean cancelled;

    public AllTasksCompletionListener(int i, SettableTask settableTask) {
        this.taskCount = i;
        this.completionSource = settableTask;
    }

    @GuardedBy("mLock")
    private final void checkCompletion() {
        int i = this.successCount;
        int i2 = this.failureCount;
        // Completion fires only on the call where the sum equals taskCount exactly; e.g. with
        // taskCount 3, two successes and then one failure trigger it on the third callback.
        int i3 = i + i2 + this.cancelCount;

        int i4 = this.taskCount;
        if (i3 == i4) {
            Exception exception = this.exception;
            SettableTask settableTask = this.completionSource;
            if (exception != null) {
                // The message reports failureCount, while the cause is the latest exception; e.g.
                // "2 out of 5 underlying tasks failed".
                settableTask.setException(new ExecutionException(this.failureCount + " out of " + i4 + " underlying tasks failed", this.exception));
                return;
            }
            if (this.cancelled) {
                settableTask.setCanceled();
            } else {
                settableTask.setResult(null);
            }
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (this.lock) {
            this.cancelCount++;
            this.cancelled = true;
            checkCompletion();
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        synchronized (this.lock) {
            this.failureCount++;
            // Each failure overwrites the stored exception, so only the most recent one becomes
            // the cause.
            this.exception = exc;
            checkCompletion();
        }
    }

    @Override
    public final void onSuccess(T obj) {
        synchronized (this.lock) {
            this.successCount++;
            checkCompletion();
        }
    }
}
