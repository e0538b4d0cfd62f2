package unnamed;

/**
 * A share panel: it tells its listeners which share action the user picked.
 */
public interface ShareSession {
    void addShareListener(ShareCallbacks.ShareActionListener listener);
}
