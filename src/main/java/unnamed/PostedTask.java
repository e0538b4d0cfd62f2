/*
 * Runs its DelayedTask off the main thread; when run on the main thread it posts itself again to
 * the executor's scheduler, and prepare is called on every attempt.
 */
package unnamed;

public final class PostedTask implements Runnable {
    public final DelayedTask owner;
    public final TaskExecutor looper;

    public PostedTask(DelayedTask owner, TaskExecutor looper) {
        this.owner = owner;
        this.looper = looper;
    }

    @Override
    public final void run() {
        TaskExecutor executor = this.looper;
        executor.prepare();
        if (!MainThreadChecker.isMainThread()) {
            DelayedTask task = owner;
            // The flag is read before clearScheduledAt(task, 0L), so whether runTask runs depends
            // on the state held when this fired.
            boolean scheduled = task.isScheduled();
            DelayedTask.clearScheduledAt(task, 0L);
            if (scheduled) {
                task.runTask();
            }
        } else {
            executor.getScheduler().post(this);
        }
    }
}
