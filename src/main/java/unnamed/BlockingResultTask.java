/*
 * Reads one setting for the host's app id on whichever thread runs it and passes the value to a
 * thread that waits on the shared reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class BlockingResultTask implements Runnable {
    public final ApiHolder owner;

    public final AtomicReference result;

    public BlockingResultTask(ApiHolder holder, AtomicReference reference) {
        this.owner = holder;
        this.result = reference;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                this.result.set(this.owner.host.getConfig().getSetting(this.owner.host.getIdentity().getAppId(), DefaultList.TARGET_SETTING));
            } finally {
                // This sits in finally so a thread blocked in wait() on the same reference wakes
                // even if the lookup throws. In that case the reference keeps its previous value.
                this.result.notify();
            }
        }
    }
}
