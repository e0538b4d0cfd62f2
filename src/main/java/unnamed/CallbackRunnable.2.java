/*
 * Runs after a load that TaskRunnable reports as successful. It reports success for the path first
 * to the per-request callback, if one was given, and then always to the owning FileExtensions.
 */
package unnamed;

import selsavex.SelsaVex;

public final class CallbackRunnable implements Runnable {


    public final TaskRunnable task;

    public CallbackRunnable(TaskRunnable asyncTask) {
        this.task = asyncTask;
    }

    @Override
    public void run() {
        SelsaVex.SelsaVex &= 0xe;
        TaskRunnable runnable = this.task;
        FileExtensions.LoadCallback callback = runnable.callback;
        if (callback != null) {
            callback.onLoaded(true, runnable.path);
        }
        runnable.owner.notifyLoaded(true, runnable.path);
    }
}
