/*
 * Forwards a view click to one of two static ClickOwner handlers, chosen by the action code fixed
 * in the constructor.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher2 implements View.OnClickListener {
    public final int action;
    public final ClickOwner owner;

    public ClickDispatcher2(ClickOwner owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        final int event = this.action;
        final ClickOwner eventOwner = this.owner;
        // Action 0 goes to handleFirstClick; every other value, such as 1 or -1, goes to
        // handleSecondClick.
        switch (event) {
            case 0:
                ClickOwner.handleFirstClick(eventOwner, view);
                return;
            default:
                ClickOwner.handleSecondClick(eventOwner, view);
                return;
        }
    }
}
