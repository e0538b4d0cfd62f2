package unnamed;

import android.view.View;

public final class PositionedClickListener implements BaseAdapter2.OnItemClickListener {
    public final int which;
    public final GameDialogFragment gameDialogFragment;

    public PositionedClickListener(GameDialogFragment gameDialogFragment, int i) {
        this.which = i;
        this.gameDialogFragment = gameDialogFragment;
    }

    @Override
    public final void onItemClick(BaseAdapter2 baseListAdapter, View view, int i) {
        int which = this.which;
        GameDialogFragment gameDialogFragment = this.gameDialogFragment;
        switch (which) {
            case 0:
                GameDialogFragment.onPlayItemClickedEntry(gameDialogFragment, baseListAdapter, view, i);
                return;
            default:
                GameDialogFragment.onAwardItemClickedEntry(gameDialogFragment, baseListAdapter, view, i);
                return;
        }
    }
}
