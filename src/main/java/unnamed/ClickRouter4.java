/*
 * Sends a view click to one of five static handlers on IguanaMedalDialog, passing along the stored
 * dialog and the clicked view; the action index fixed at construction picks the handler.
 */
package unnamed;

import android.view.View;

/** Routes clicks to the dialog handler selected by the action index. */
public final class ClickRouter4 implements View.OnClickListener {
    public final int action;
    public final IguanaMedalDialog target;

    public ClickRouter4(IguanaMedalDialog target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // 0 goes to the close handler and 1 to 3 to the matching medal handler; every other value,
        // 4 or a negative number alike, falls to the fourth medal handler.
        switch (action) {
            case 0:
                IguanaMedalDialog.handleCloseClick(target, view);
                break;
            case 1:
                IguanaMedalDialog.handleMedal1Click(target, view);
                break;
            case 2:
                IguanaMedalDialog.handleMedal2Click(target, view);
                break;
            case 3:
                IguanaMedalDialog.handleMedal3Click(target, view);
                break;
            default:
                IguanaMedalDialog.handleMedal4Click(target, view);
                break;
        }
    }
}
