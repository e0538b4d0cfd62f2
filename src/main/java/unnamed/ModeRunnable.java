package unnamed;

/**
 * Runs one of two static actions on a {@link BaseDialogFragment2}, chosen by {@link #mode}.
 */
public final class ModeRunnable implements Runnable {

    /** 0 runs {@code callDismiss}, any other value runs {@code callDismissAllowingStateLoss}. */
    public final int mode;

    /** The target dialog fragment. */
    public final BaseDialogFragment2 owner;

    public ModeRunnable(BaseDialogFragment2 owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Only 0 selects dismissSafelyOf; every other value, negative included, falls to
        // dismissAllowingStateLossSafelyOf.
        switch (mode) {
            case 0:
                BaseDialogFragment2.dismissSafelyOf(owner);
                return;
            default:
                BaseDialogFragment2.dismissAllowingStateLossSafelyOf(owner);
        }
    }
}
