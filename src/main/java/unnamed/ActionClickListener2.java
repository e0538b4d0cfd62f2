/*
 * Routes a view click to one of three static ActionSheet handlers, chosen by the index fixed at
 * construction, so one listener class can serve several buttons of the same sheet.
 */
package unnamed;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int index;
    public final ActionSheet owner;

    public ActionClickListener2(ActionSheet owner, int i) {
        this.index = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0 and 1 have dedicated handlers; any other value, including a negative one, goes
        // to handleOtherClick.
        switch (this.index) {
            case 0:
                ActionSheet.handlePrimaryClick(owner, view);
                break;
            case 1:
                ActionSheet.handleSecondaryClick(owner, view);
                break;
            default:
                ActionSheet.handleOtherClick(owner, view);
                break;
        }
    }
}
