/*
 * Runs one of two static calls on a PeriodicCheckTask, picked by the kind set at construction, so
 * one Runnable type can be posted for either start or stop.
 */
package unnamed;

public final class DelegatingRunnable implements Runnable {
    public final int kind;
    public final PeriodicCheckTask target;

    public DelegatingRunnable(PeriodicCheckTask periodicCheckTask, int i) {
        this.kind = i;
        this.target = periodicCheckTask;
    }

    @Override
    public final void run() {
        int i = this.kind;
        PeriodicCheckTask periodicCheckTask = this.target;
        // Kind 0 starts; any other value stops.
        switch (i) {
            case 0:
                PeriodicCheckTask.callStart(periodicCheckTask);
                return;
            default:
                PeriodicCheckTask.callStop(periodicCheckTask);
                return;
        }
    }
}
