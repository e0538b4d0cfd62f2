/*
 * Carries a start time and an end time. When run, it posts a PostCallback built from this task to
 * the host's scheduler, so the callback runs later on that scheduler.
 */
package unnamed;

public final class PostCallbackTask implements Runnable {
    public final PostOwner owner;
    public final long startMillis;
    public final long endMillis;

    public PostCallbackTask(PostOwner postOwner, long j, long j2) {
        this.owner = postOwner;
        this.startMillis = j;
        this.endMillis = j2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.service.host.getScheduler().post(new PostCallback(this));
    }
}
