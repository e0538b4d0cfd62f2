/*
 * Routes a click to one of two static bridge methods on RocketLuckDialog, chosen by the action
 * code fixed at construction: 0 calls onCloseClickBridge2, and any other value calls
 * onCloseClickBridge, each given the dialog and the clicked view.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int action;
    public final RocketLuckDialog host;

    public ClickDispatcher(RocketLuckDialog rocketLuckDialog, int action) {
        this.action = action;
        this.host = rocketLuckDialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        RocketLuckDialog rocketLuckDialog = this.host;
        switch (action) {
            case 0:
                RocketLuckDialog.onCloseClickBridge2(rocketLuckDialog, view);
                return;
            default:
                RocketLuckDialog.onCloseClickBridge(rocketLuckDialog, view);
                return;
        }
    }
}
