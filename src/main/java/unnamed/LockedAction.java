package unnamed;

/**
 * Runs {@link #execute()} under the holder's lock, but only while the holder's
 * current owner is this action's owner.
 */
public abstract class LockedAction {

    public final LockOwner owner;

    public LockedAction(LockOwner owner) {
        this.owner = owner;
    }

    public abstract void execute();

    public final void runGuarded(LockHolder lockHolder) {
        // The owner is compared only while the lock is held, and unlock in finally runs even if
        // execute throws.
        LockHolder.getLock(lockHolder).lock();
        try {
            // Owners are compared by identity, not equals.
            if (LockHolder.getOwner(lockHolder) == owner) {
                execute();
            }
        } finally {
            LockHolder.getLock(lockHolder).unlock();
        }
    }
}
