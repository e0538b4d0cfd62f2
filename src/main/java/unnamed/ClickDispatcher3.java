/*
 * Routes an item click from a BaseAdapter2 to one of two static handlers on ModeSelectDialog. The
 * index fixed at construction picks the handler: 0 goes to the page handler, and any other value
 * goes to the mode handler.
 */
package unnamed;

import android.view.View;

public final class ClickDispatcher3 implements BaseAdapter2.OnItemClickListener {
    public final int index;
    public final ModeSelectDialog owner;

    public ClickDispatcher3(ModeSelectDialog owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onItemClick(BaseAdapter2 adapter, View view, int position) {
        switch (this.index) {
            case 0:
                ModeSelectDialog.dispatchPageItemClick(this.owner, adapter, view, position);
                break;
            default:
                ModeSelectDialog.dispatchModeItemClick(this.owner, adapter, view, position);
        }

    }
}
