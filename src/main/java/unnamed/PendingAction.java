package unnamed;

/** A piece of work kept to be run later, off the caller's thread. */
public interface PendingAction {
    void perform() throws Exception;
}
