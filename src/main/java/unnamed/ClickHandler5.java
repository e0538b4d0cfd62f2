/*
 * Routes a click to one of two static handlers on SquareListFragment. Kind 0 calls onAddClick, and
 * any other kind calls onSearchClick, passing the owning fragment and the clicked view.
 */
package unnamed;

import android.view.View;

public final class ClickHandler5 implements View.OnClickListener {
    public final int kind;
    public final SquareListFragment owner;

    public ClickHandler5(SquareListFragment squareListFragment, int kind) {
        this.kind = kind;
        this.owner = squareListFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SquareListFragment.onAddClick(this.owner, view);
                return;
            default:
                SquareListFragment.onSearchClick(this.owner, view);
                return;
        }
    }
}
