/*
 * Task whose execute releases the host's owner through DialogUtils.release, then dismisses the
 * dialog.
 */
package unnamed;

import android.app.Dialog;

public final class DismissDialogTask extends BaseTask {

    public final DialogHost host;

    public final Dialog dialog;

    public DismissDialogTask(DialogHost dialogHost, Dialog dialog) {
        this.host = dialogHost;
        this.dialog = dialog;
    }

    @Override
    public final void execute() {
        DialogUtils.release(this.host.owner);
        Dialog dialog = this.dialog;
        // Skips dismissing a dialog already closed.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
