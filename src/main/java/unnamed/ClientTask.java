/*
 * Defers work onto the main looper and tracks whether it is still pending. schedule cancels any
 * earlier post, stamps scheduledAt from the tracker's clock and posts the shared PostedTask;
 * cancel zeroes the stamp and removes the post. All instances share one handler, which is built
 * lazily from the tracker's context using double-checked locking.
 */
package unnamed;

import android.os.Handler;

public abstract class ClientTask {
    public final PostedTask runnable;
    public final TaskExecutor tracker;
    public volatile long
            scheduledAt;

    public ClientTask(TaskExecutor scheduler) {
        DropBoxReporter.checkNotNull(scheduler);
        this.tracker = scheduler;
        this.runnable = new PostedTask(this, scheduler);
    }

    /**
     * The long argument is ignored; this only zeroes the stamp.
     */
    public static void clearScheduledAt(ClientTask task, long l) {
        task.scheduledAt = 0L;
    }

    private final Handler getHandler() {
        if (mainHandler != null) {
            return mainHandler;
        }
        synchronized (ClientTask.class) {
            if (mainHandler == null) {
                mainHandler = new MainLooperHandler(tracker.getContext().getMainLooper());
            }
            return mainHandler;
        }
    }

    public abstract void runTask();

    public final void cancel() {
        this.scheduledAt = 0;
        getHandler().removeCallbacks(this.runnable);
    }

    public final boolean isScheduled() {
        return this.scheduledAt != 0;
    }

    public final void schedule(long delay) {
        cancel();
        // A negative delay leaves the task cancelled and does not post it.
        if (delay >= 0) {
            this.scheduledAt = ((Clock3) this.tracker.getClock()).currentTimeMillis();
            if (!getHandler().postDelayed(this.runnable, delay)) {
                this.tracker.getLogger().warn().log("Failed to schedule delayed post. time", delay);
            }
        }
    }

    public static volatile MainLooperHandler mainHandler;
}
