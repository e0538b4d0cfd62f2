package unnamed;

/**
 * The monitor the chat list's row scans and in-place updates hold (synchronized on this class),
 * so the list is never read while another thread changes it.
 */
public final class MessageListLock {
    private MessageListLock() {
    }
}
