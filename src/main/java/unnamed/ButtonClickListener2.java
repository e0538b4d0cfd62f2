/*
 * Sends a view click to ClickOwner, choosing by kind: 0 calls onFirstClick and any other value
 * calls onSecondClick, each with the stored owner and the clicked view.
 */
package unnamed;

import android.view.View;

public final class ButtonClickListener2 implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        switch(kind) {
        case 0: 
            ClickOwner.onFirstClick(owner, view);
            return;

        default:
            ClickOwner.onSecondClick(owner, view);
            break;
        }
    }

    public final int kind;
    public final ClickOwner owner;

    public ButtonClickListener2(ClickOwner clickowner, int kind) {
        this.kind = kind;
        owner = clickowner;
    }
}
