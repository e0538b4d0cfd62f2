package unnamed;

/** Something that takes a piece of text handed to it later, on another thread's turn (see TaskRunnable). */
public interface TextReceiver {
    void onTextReceived(String text);

    static void onTextReceived(TextReceiver receiver, String text) {
        receiver.onTextReceived(text);
    }
}
