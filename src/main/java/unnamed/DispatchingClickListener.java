/*
 * Routes view clicks to one of two static handlers on CpCaveFragment: action 0 calls
 * onPrimaryClick, and any other action value calls onSecondaryClick, each given the target
 * fragment and the clicked view.
 */
package unnamed;

import android.view.View;

public final class DispatchingClickListener implements View.OnClickListener {
    public final int action;
    public final CpCaveFragment target;

    public DispatchingClickListener(CpCaveFragment cpCaveFragment, int action) {
        this.action = action;
        this.target = cpCaveFragment;
    }

    @Override
    public final void onClick(View view) {
        if (this.action != 0) {
            CpCaveFragment.onSecondaryClick(this.target, view);
        } else {
            CpCaveFragment.onPrimaryClick(this.target, view);
        }
    }
}
