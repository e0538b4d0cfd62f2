package unnamed;

import selraren.greater.safely.inroom.category.coalescing.postanswer.PegasusinlinewwantipviewDialog;

public final class DialogRunnable implements Runnable {
    public final PegasusinlinewwantipviewDialog dialog;
    public final int action;

    public DialogRunnable(PegasusinlinewwantipviewDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                PegasusinlinewwantipviewDialog.postInitialTabSelection(dialog);
                break;
                default:
                    PegasusinlinewwantipviewDialog.postItemListUpdate(dialog);
        }
    }
}
