/*
 * Item-click listener that routes each click to one of two GameDialogFragment entry points chosen
 * by which. A which of 0 goes to onPlayItemClickedEntry, and any other value goes to
 * onAwardItemClickedEntry. Both receive the fragment, adapter, view and position unchanged.
 */
package unnamed;

import android.view.View;

public final class PositionedClickListener implements BaseAdapter2.OnItemClickListener {
    public final int which;
    public final GameDialogFragment gameDialogFragment;

    public PositionedClickListener(GameDialogFragment gameDialogFragment, int which) {
        this.which = which;
        this.gameDialogFragment = gameDialogFragment;
    }

    @Override
    public final void onItemClick(BaseAdapter2 baseListAdapter, View view, int position) {
        int which = this.which;
        GameDialogFragment gameDialogFragment = this.gameDialogFragment;
        switch (which) {
            case 0:
                GameDialogFragment.onPlayItemClickedEntry(gameDialogFragment, baseListAdapter, view, position);
                return;
            // Every value except 0, not just 1, takes this branch.
            default:
                GameDialogFragment.onAwardItemClickedEntry(gameDialogFragment, baseListAdapter, view, position);
                return;
        }
    }
}
