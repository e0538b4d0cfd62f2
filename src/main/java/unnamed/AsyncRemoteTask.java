/*
 * Runnable base for work done against a ServiceBinder. Once the binder reports shutdown, run skips
 * execute and only calls onComplete. Otherwise run calls execute, and if that throws any
 * Exception, it reports it through ServiceBinder.onTaskFailed with this task's notifyOnFailure
 * flag and then calls onComplete. A successful execute does not trigger onComplete here.
 */
package unnamed;

import android.os.RemoteException;

public abstract class AsyncRemoteTask implements Runnable {
    public final boolean notifyOnFailure;
    public final ServiceBinder owner;
    public final long startTimeoutTimestamp;
    public final long taskId;

    public abstract void execute() throws RemoteException;

    public void onComplete() {
    }

    public AsyncRemoteTask(ServiceBinder serviceBinder, boolean notifyOnFailure) {
        this.owner = serviceBinder;
        // Both stamps come from the binder's clock at construction, not when run starts, so any
        // wait before running is included.
        this.taskId = ((Clock3) serviceBinder.clock).currentTime();
        this.startTimeoutTimestamp = ((Clock3) serviceBinder.clock).elapsedTime();
        this.notifyOnFailure = notifyOnFailure;
    }

    @Override
    public final void run() {
        ServiceBinder serviceBinder = this.owner;
        if (ServiceBinder.isShutdown(serviceBinder)) {
            onComplete();
            return;
        }
        try {
            execute();
        } catch (Exception e) {
            ServiceBinder.onTaskFailed(serviceBinder, e, false, this.notifyOnFailure);
            onComplete();
        }
    }
}
