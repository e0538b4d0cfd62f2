package unnamed;

/** Helps a list screen with its dialogs. */
public final class ListHelper {

    /** Told which button closed a list dialog, and with what data. */
    public interface DialogListener {
        void onDialogResult(int which, Object data);
    }
}
