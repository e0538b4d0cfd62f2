/*
 * Serves both buttons of an AnnouncementEditDialog with one class: mode 0 calls the dialog's
 * static onCloseClicked, and any other value, such as 1, calls onSaveClicked, each with the dialog
 * and the clicked view.
 */
package unnamed;

import android.view.View;

public final class SwitchClickListener implements View.OnClickListener {
    public final AnnouncementEditDialog dialog;
    public final int mode;

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        AnnouncementEditDialog announcementEditDialog = dialog;
        switch (mode) {
            case 0:
                AnnouncementEditDialog.onCloseClicked(announcementEditDialog, view);
                return;
            default:
                AnnouncementEditDialog.onSaveClicked(announcementEditDialog, view);
                return;
        }
    }

    public SwitchClickListener(AnnouncementEditDialog announcementEditDialog, int mode) {
        this.mode = mode;
        this.dialog = announcementEditDialog;
    }
}
