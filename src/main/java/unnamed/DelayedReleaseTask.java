/*
 * Runnable that hands its captured time to the owner host's timeout handler, then clears the
 * owner's pendingRelease reference.
 */
package unnamed;

public final class DelayedReleaseTask implements Runnable {
    public final ReleaseScheduler owner;
    public final long time;

    public DelayedReleaseTask(ReleaseScheduler owner, long time) {
        this.owner = owner;
        this.time = time;
    }

    @Override
    public final void run() {
        ReleaseScheduler owner = this.owner;
        owner.host.getTimeoutHandler().onTimeout(this.time);
        // Cleared only after the handler returns; if the handler throws, the reference stays set.
        owner.pendingRelease = null;
    }
}
