package unnamed;

import selraren.greater.safely.inroom.category.coalescing.postanswer.TabListDialog;

public final class DialogRunnable implements Runnable {
    public final TabListDialog dialog;
    public final int action;

    public DialogRunnable(TabListDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                TabListDialog.postInitialTabSelection(dialog);
                break;
                default:
                    TabListDialog.postItemListUpdate(dialog);
        }
    }
}
