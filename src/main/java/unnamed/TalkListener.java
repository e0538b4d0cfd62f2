package unnamed;

/** Hears the hold-to-talk button: recording starts, stops, or the finger moves to cancel it and back. */
public interface TalkListener {
    void onRecordStart();

    void onRecordStop();

    void onCancelStateChanged(boolean cancelled);
}
