/*
 * Wraps a task and a callback and, when run, hands both to one of TaskRunner's three entry points
 * chosen by the fixed kind value. Kind 0 goes to runDirect, kind 1 goes to runAsync, and every
 * other value, including negative ones, goes to runLoop.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final TaskScheduler.Callback callback;
    public final Runnable task;

    public DispatchRunnable(Runnable task, TaskScheduler.Callback callback, int i) {
        this.kind = i;
        this.task = task;
        this.callback = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                TaskRunner.runDirect(this.task, this.callback);
                return;
            case 1:
                TaskRunner.runAsync(this.task, this.callback);
                return;
            default:
                TaskRunner.runLoop(this.task, this.callback);
                return;
        }
    }
}
