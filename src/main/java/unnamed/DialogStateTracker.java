package unnamed;

/** Counts the app's confirm dialogs that are showing, as screens report them shown and closed. */
public final class DialogStateTracker {

    private static final DialogStateTracker INSTANCE = new DialogStateTracker();

    private int showing;

    private DialogStateTracker() {
    }

    public static DialogStateTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void onDialogShown() {
        showing++;
    }

    /** A close with nothing counted as showing is ignored. */
    public synchronized void onDialogClosed() {
        if (showing > 0) {
            showing--;
        }
    }

    public synchronized boolean isDialogShowing() {
        return showing > 0;
    }
}
