package unnamed;

import androidx.fragment.app.DialogFragment;

/** One dialog being shown: which one, how (0: through a FragmentManager, 1: in a transaction) and when. */
public final class ShowTrackerEntry {
    public final DialogFragment dialog;
    public final int kind;
    public final long time;

    public ShowTrackerEntry(DialogFragment dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
        this.time = System.currentTimeMillis();
    }

    @Override
    public String toString() {
        return dialog.getClass().getSimpleName() + (kind == 0 ? " by manager" : " by transaction") + " at " + time;
    }
}
