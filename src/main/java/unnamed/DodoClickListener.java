package unnamed;

import android.view.View;
import android.view.ViewGroup;

/** The room game screen's dodo icon click (mode 9): opens the game its tag names. */
public final class DodoClickListener implements View.OnClickListener {
    public final int mode;
    public final ViewGroup group;

    public DodoClickListener(ViewGroup viewGroup, int mode) {
        this.group = viewGroup;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        RoomGameFragment.openTaggedItem(this.group, view);
    }
}
