/*
 * Runnable that calls one of two static MedalWearDialog hooks on a dialog, chosen by an action
 * code fixed at construction.
 */
package unnamed;

import selraren.greater.safely.inroom.category.coalescing.postanswer.MedalWearDialog;

public final class DialogRunnable implements Runnable {
    public final MedalWearDialog dialog;
    public final int action;

    public DialogRunnable(MedalWearDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // Action 0 posts the initial tab selection; any other value, negatives included, posts the
        // item list update.
        switch (action) {
            case 0:
                MedalWearDialog.postInitialTabSelection(dialog);
                break;
                default:
                    MedalWearDialog.postItemListUpdate(dialog);
        }
    }
}
