/*
 * Defers a call on a TaskSink: kind 0 calls runPrimaryTask, and every other kind, negatives
 * included, calls runSecondaryTask, each with the stored target.
 */
package unnamed;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final TaskSink target;

    public ActionRunnable(TaskSink target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        TaskSink target = this.target;
        switch (kind) {
            case 0:
                TaskSink.runPrimaryTask(target);
                return;
            default:
                TaskSink.runSecondaryTask(target);
                return;
        }
    }
}
