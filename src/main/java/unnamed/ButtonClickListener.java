/*
 * One listener class serves several buttons of the same activity. The index fixed at construction
 * picks which static activity handler receives the click, and the clicked view is passed along
 * with it.
 */
package unnamed;

import android.view.View;

import selraren.greater.presponse.wrap.transit.ampere.Ncalc15multibuttonviewActivity;

public final class ButtonClickListener implements View.OnClickListener {
    public final int buttonIndex;
    public final Ncalc15multibuttonviewActivity activity;

    public ButtonClickListener(Ncalc15multibuttonviewActivity ncalc15multibuttonviewActivity, int actionIndex) {
        this.buttonIndex = actionIndex;
        this.activity = ncalc15multibuttonviewActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int actionId = buttonIndex;
        Ncalc15multibuttonviewActivity activity = this.activity;
        // Indices 0 to 5 map in order to back, help, buy, give, other and the recording page.
        // Every other value, including a negative one, goes to the tip handler, so an out-of-range
        // index still produces a tip click rather than an error.
        switch (actionId) {
            case 0:
                Ncalc15multibuttonviewActivity.onBackClickStaticBridge(activity, view);
                return;
            case 1:
                Ncalc15multibuttonviewActivity.onHelpClickStaticBridge(activity, view);
                return;
            case 2:
                Ncalc15multibuttonviewActivity.onBuyClickStatic(activity, view);
                return;
            case 3:
                Ncalc15multibuttonviewActivity.onGiveClickStatic(activity, view);
                return;
            case 4:
                Ncalc15multibuttonviewActivity.onOtherClickStatic(activity, view);
                return;
            case 5:
                Ncalc15multibuttonviewActivity.openRecordingPageStatic(activity, view);
                return;
            default:
                Ncalc15multibuttonviewActivity.onTipClickStaticBridge(activity, view);
                return;
        }
    }
}
