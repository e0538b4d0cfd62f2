/*
 * Runnable that takes the lock from CallbackRegistration.getLock and then passes the task's
 * exception to the registration's listener, if one is set. The null check and the call both happen
 * while that lock is held.
 */
package unnamed;

import com.google.android.gms.tasks.Task;

public final class LoadTask implements Runnable {
    public final Task owner;
    public final CallbackRegistration source;

    public LoadTask(CallbackRegistration registration, Task task) {
        source = registration;
        owner = task;
    }

    @Override
    public final void run() {
        synchronized (CallbackRegistration.getLock(this.source)) {
            CallbackRegistration registration = this.source;
            if (CallbackRegistration.getListener(registration) != null) {
                CallbackRegistration.getListener(registration).onError(Preconditions2.requireNonNull(this.owner.getException()));
            }
        }
    }
}
