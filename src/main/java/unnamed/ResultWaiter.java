/*
 * Reads one config value for the app id from the owner's service into a shared AtomicReference,
 * then wakes one thread waiting on that reference.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class ResultWaiter implements Runnable {
    public final ApiHolder owner;
    public final AtomicReference result;

    public ResultWaiter(ApiHolder apiHolder, AtomicReference atomicReference) {
        this.owner = apiHolder;
        this.result = atomicReference;
    }

    @Override
    public final void run() {
        synchronized (this.result) {
            try {
                this.result.set(this.owner.service.getConfig().getValue(this.owner.service.getIdentity().getAppId(), DefaultList.CONFIG_KEY));
            } finally {
                // Because notify is in the finally block, the waiter is woken even if the lookup
                // throws, and the reference then keeps its earlier value.
                this.result.notify();
            }
        }
    }
}
