package unnamed;

/** A job its owner hands to an executor; kind 1 writes a PersistentStringQueue to its preferences. */
public final class InflateTask implements Runnable {
    public final Object owner;
    public final int kind;

    public InflateTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            PersistentStringQueue.flushQueue((PersistentStringQueue) owner);
        }
    }
}
