/*
 * Click listener that forwards to a ConfirmDialogFragment: mode 0 calls handleConfirmClick, any
 * other mode calls handleCancelClick, each with the fragment and the clicked view.
 */
package unnamed;

import android.view.View;

public final class ConfirmClickListener implements View.OnClickListener {
    public final int mode;
    public final ConfirmDialogFragment owner;

    public ConfirmClickListener(ConfirmDialogFragment confirmDialogFragment, int mode) {
        this.mode = mode;
        this.owner = confirmDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                ConfirmDialogFragment.handleConfirmClick(owner, view);
                return;
            // Every mode but 0, such as 1 or -1, counts as cancel.
            default:
                ConfirmDialogFragment.handleCancelClick(owner, view);
                return;
        }
    }
}
