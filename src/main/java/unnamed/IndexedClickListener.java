/*
 * Lets one listener class serve several views: the index fixed at construction selects which
 * static ClickHandler method receives the owner and the clicked view.
 */
package unnamed;

import android.view.View;

public final class IndexedClickListener
        implements View.OnClickListener {

    public final int index;
    public final ClickHandler owner;

    public IndexedClickListener(ClickHandler owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Indexes 0, 1 and 2 map to the first three handlers; any other value, including negative
        // ones, goes to the fourth.
        switch (this.index) {
            case 0:
                ClickHandler.onFirstViewClick(this.owner, view);
                return;
            case 1:
                ClickHandler.onSecondViewClick(this.owner, view);
                return;
            case 2:
                ClickHandler.onThirdViewClick(this.owner, view);
                return;
            default:
                ClickHandler.onFourthViewClick(this.owner, view);
                return;
        }
    }
}
