/*
 * Wraps a call to ActionRunner.handleDelayed as a Runnable, passing the owner, key and delay
 * captured at construction each time run is invoked.
 */
package unnamed;

public final class DelayedNotifier implements Runnable {
    public final ActionRunner owner;
    public final String key;
    public final long delayMs;

    public DelayedNotifier(ActionRunner owner, String key, long delayMs) {
        this.owner = owner;
        this.key = key;
        this.delayMs = delayMs;
    }

    @Override
    public final void run() {
        ActionRunner.handleDelayed(owner, key, delayMs);
    }
}
